package com.wellatec.myoperations.data.pojo
