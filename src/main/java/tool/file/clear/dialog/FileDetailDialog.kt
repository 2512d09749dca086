/*
 * Shows a file's name, path, readable size and last-modified time in a one-button dialog.
 * setFileBean must be called before show, or the lateinit field throws.
 */
package tool.file.clear.dialog

import android.app.Activity
import android.text.format.DateFormat
import android.text.format.Formatter

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import java.io.File

import tool.file.clear.model.FileBean

class FileDetailDialog(private val activity: Activity) {
    private lateinit var fileBean: FileBean

    fun setFileBean(fileBean: FileBean) {
        this.fileBean = fileBean
    }

    fun show() {
        // A missing file reports size 0 and time 0, as java.io.File does.
        val file = File(fileBean.path)
        QMUIDialog.MessageDialogBuilder(activity)
            .setTitle("详情")
            .setMessage("名称：${fileBean.name}\n路径：${fileBean.path}\n大小：${Formatter.formatFileSize(activity, file.length())}\n日期：${DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified())}")
            .addAction("确定") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
