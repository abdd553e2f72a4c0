/*
 * TemplateItem subtype that declares no members of its own.
 */
package com.wellatec.api.axiom.generated.v3;

public class FieldItem extends TemplateItem {

    private final static long serialVersionUID = 1L;

}
