/*
 * Configures a PDFView to show the PDF at the stored path, with 10 spacing between pages and each
 * page fitted to both width and height.
 */
package com.zaltabex.module_home.ui.pages

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.File

internal class PdfViewUpdater(
    private val filePath: String,
) : (PDFView) -> Unit {
    override fun invoke(pdfView: PDFView) {
        // Each call builds a fresh configurator and loads the file again.
        pdfView.fromFile(File(filePath))
            .defaultPage(0) // 设置默认显示第 0 页
            .onPageChange(null) // 如果需要页码变化监听器，则添加：onPageChange
            .enableAnnotationRendering(true) // 在 Android 上渲染注释（如批注）
            .spacing(10)
            .pageFitPolicy(FitPolicy.BOTH)
            .load()
    }
}
