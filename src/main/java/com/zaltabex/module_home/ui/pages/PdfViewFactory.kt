/*
 * Creates a bare PDFView from a context with no XML attributes.
 */
package com.zaltabex.module_home.ui.pages

import android.content.Context
import com.github.barteksc.pdfviewer.PDFView

internal object PdfViewFactory : (Context) -> PDFView {
    override fun invoke(context: Context): PDFView = PDFView(context, null)
}
