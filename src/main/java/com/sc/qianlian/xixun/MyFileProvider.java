/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.sc.qianlian.xixun;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
