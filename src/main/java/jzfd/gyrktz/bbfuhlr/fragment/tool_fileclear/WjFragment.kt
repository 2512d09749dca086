/*
 * Shows the files returned by FileRepository in a RecyclerView and runs copy, move, delete or
 * detail actions on a tapped item. initViews attaches the adapter, loads the list on a worker
 * thread and, for an action tap, stores the item in model and the tapped view in pendingView
 * before calling showAd. The chosen action runs in onMoreAction, which switches on pendingView's
 * id. Copy and move open SelectActivity through result launchers whose callbacks read the
 * "movePath" extra and act on model. View lookups go through a cache that onDestroyView empties.
 */
package jzfd.gyrktz.bbfuhlr.fragment.tool_fileclear

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.FileUtils

import java.io.File

import jzfd.gyrktz.bbfuhlr.App
import jzfd.gyrktz.bbfuhlr.data.FileRepository
import jzfd.gyrktz.bbfuhlr.activity.fileclear.SelectActivity
import jzfd.gyrktz.bbfuhlr.ad.AdFragment

import hcioawd.vbuojda.guolda.R

import kotlin.concurrent.thread

import tool.file.clear.adapter.WjAdapter
import tool.file.clear.dialog.FileDetailDialog
import tool.file.clear.model.FileBean

/**
 * A type of 0 loads every file through getAllFiles(0); any other value is passed to
 * getFilesByType.
 */
class WjFragment(private val type: Int = 0) : AdFragment() {

    val adapter = WjAdapter(arrayListOf())
    /**
     * Set on each action tap, and read by onMoreAction and both launcher callbacks; reading it
     * before the first such tap throws UninitializedPropertyAccessException.
     */
    lateinit var model: FileBean
    /**
     * Replaced as a whole on the worker thread in loadFiles, then handed to the adapter on the UI
     * thread.
     */
    var files = arrayListOf<FileBean>()
    /**
     * Cleared at the end of onMoreAction, so a later call with no new tap matches no branch and
     * does nothing.
     */
    private var pendingView: View? = null
    /**
     * Keyed by view id; holds views of the current view hierarchy only.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Copies the selected file or folder into the directory picked in SelectActivity
    private val copyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result without an Intent ends the callback with no toast.
                val data: Intent = result.data ?: return@registerForActivityResult
                val movePath = data.getStringExtra("movePath")
                if (TextUtils.isEmpty(movePath)) {
                    Toast.makeText(activity, "选择目录有误！", Toast.LENGTH_LONG).show()
                    return@registerForActivityResult
                }
                // For example, a movePath of "/sdcard/Download" and a model.name of "a.txt" give
                // "/sdcard/Download/a.txt".
                val newPath = movePath + "/" + model.name
                // isFile is false for folders and for paths that no longer exist, so both of these
                // go to copyDir.
                val isCopied = if (File(model.path).isFile)
                    FileUtils.copyFile(
                        File(model.path).absolutePath,
                        newPath
                    )
                else
                    FileUtils.copyDir(
                        File(model.path).absolutePath,
                        newPath
                    )
                Toast.makeText(
                    activity,
                    if (isCopied) "copy成功！" else "copy失败！",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(activity, "您取消了操作！", Toast.LENGTH_LONG).show()
            }
        }

    // Moves the selected file or folder into the directory picked in SelectActivity
    private val moveLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent = result.data ?: return@registerForActivityResult
                val movePath = data.getStringExtra("movePath")
                if (TextUtils.isEmpty(movePath)) {
                    Toast.makeText(activity, "选择目录有误！", Toast.LENGTH_LONG).show()
                    return@registerForActivityResult
                }
                val newPath = movePath + "/" + model.name
                val isMoved = FileUtils.moveFile(
                    File(model.path),
                    newPath
                )
                // Only a successful move takes the item out of the list; a copy leaves the list as
                // it is because the source stays in place.
                if(isMoved){
                    adapter.remove(model)
                    Toast.makeText(activity, "移动成功！", Toast.LENGTH_LONG).show()
                }else{
                    Toast.makeText(activity, "移动失败！", Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(activity, "您取消了操作！", Toast.LENGTH_LONG).show()
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_wj

    override fun initViews() {
        (findCachedView(R.id.rv) as RecyclerView).layoutManager = LinearLayoutManager(context)
        (findCachedView(R.id.rv) as RecyclerView).adapter = adapter

        loadFiles()

        // Only these ids reach the listener below: qtv1 copy, qtv3 move, qtv4 delete, qtv5 details
        // and the check icon.
        adapter.addChildClickViewIds(R.id.qtv1,R.id.qtv3,R.id.qtv4,R.id.qtv5,R.id.iv_item_home_file_check)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_item_home_file_check) {
                // Toggle the check mark of the tapped item
                if (adapter.checkedPosition == position) {
                    // Tapping the checked item again clears the mark, so at most one position is
                    // checked.
                    adapter.checkedPosition = RecyclerView.NO_POSITION
                } else {
                    adapter.checkedPosition = position
                }
            } else {
                model = adapter.getItem(position)
                pendingView = view // Remember the tapped action; it is handled in onMoreAction
                showAd()
            }
        }
    }

    private fun loadFiles() {
        showLoading("加载中")
        // Query the files off the main thread, then show them on the UI thread
        thread {
            // This assignment runs on the worker thread; files is only read by the adapter after
            // the hop to the UI thread.
            files = if (type == 0) {
                FileRepository.getInstance(App.getContext()).getAllFiles(0) // 全部
            } else {
                FileRepository.getInstance(App.getContext()).getFilesByType(type)
            }
            // If the fragment is no longer attached, getActivity is null, so the list is not
            // filled and the loading indicator stays.
            getActivity()?.runOnUiThread {
                adapter.setList(files)
                adapter.setEmptyView(R.layout.empty_view)
                hideLoading()
            }
        }
    }

    override fun onMoreAction() {
        super.onMoreAction()
        val intent = Intent()
        // The check mark is cleared before any action, whichever branch runs.
        adapter.checkedPosition = RecyclerView.NO_POSITION

        // Run the action of the view tapped in the list
        when {
            pendingView?.id == R.id.qtv1 -> {
                intent.setClass(activity, SelectActivity::class.java)
                copyLauncher.launch(intent)
            }

            pendingView?.id == R.id.qtv3 -> {
                intent.setClass(activity, SelectActivity::class.java)
                moveLauncher.launch(intent)
            }

            pendingView?.id == R.id.qtv4 -> {
                showDeleteDialog{
                        dialog, index ->
                    dialog.dismiss()
                    // Uses the same file-or-folder split as copying; the item leaves the list only
                    // when deletion reports success.
                    if (if (File(model.path).isFile) FileUtils.deleteFile(File(model.path).absolutePath) else FileUtils.deleteDir(File(model.path).absolutePath)) {
                        Toast.makeText(activity, "删除成功！", Toast.LENGTH_LONG).show()
                        adapter.remove(model)
                    } else {
                        Toast.makeText(activity, "删除失败！", Toast.LENGTH_LONG).show()
                    }
                }
            }

            pendingView?.id == R.id.qtv5 ->{
                val dialog = FileDetailDialog(activity)
                dialog.setFileBean(model)
                dialog.show()
            }
        }

        pendingView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the view hierarchy being destroyed, so the cache is emptied and
        // the next initViews finds the views of the new hierarchy.
        clearViewCache()
    }

    /**
     * The listener passed in is attached to the confirm button, while cancel only dismisses the
     * dialog.
     */
    private fun showDeleteDialog(listener: QMUIDialogAction.ActionListener) {
        val builder = QMUIDialog.MessageDialogBuilder(activity)
        builder.setMessage("确定删除选中文件或文件夹（包含文件夹里的内容）吗？")
        builder.addAction("取消") { dialog, index -> dialog.dismiss() }
        builder.addAction("确定",listener)
        builder.show()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view with the given id, or finds it in the fragment's view and caches it
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            // The return null leaves findCachedView without storing anything, so an id that is not
            // found, or a lookup made while view is null, is tried again on the next call.
            view?.findViewById(viewId) ?: return null
        }
    }

}
