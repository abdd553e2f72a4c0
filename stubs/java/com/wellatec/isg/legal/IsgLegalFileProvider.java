/*
 * Stand-in for the file provider of the legal-documents library (not served): the FileProvider
 * that shares the EULA PDF copied to the cache folder "eulas". The manifest registers it as the
 * library's manifest would (authority <package>.library.file.provider, res/xml/isg_legal_file_paths).
 */
package com.wellatec.isg.legal;

import androidx.core.content.FileProvider;

public class IsgLegalFileProvider extends FileProvider {
}
