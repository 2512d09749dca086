/*
 * Drives the app under Robolectric through MainActivity's tabs. Each test starts the activity,
 * taps a tab and waits for the shown fragment's list. It then taps rows or buttons and checks the
 * started intents, toasts, dialogs, top-bar titles and files on external storage. The helpers
 * share the activity, rv and adapter fields, so start must run before the others.
 */
package jzfd.gyrktz.bbfuhlr;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Environment;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hcioawd.vbuojda.guolda.R;

import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;

import jzfd.gyrktz.bbfuhlr.activity.*;
import jzfd.gyrktz.bbfuhlr.activity.fileclear.SelectActivity;
import jzfd.gyrktz.bbfuhlr.data.DataRepository;
import jzfd.gyrktz.bbfuhlr.entity.DataModel;
import jzfd.gyrktz.bbfuhlr.fragment.tool_fileclear.WjFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import tool.file.clear.adapter.WjAdapter;
import tool.file.clear.model.FileBean;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * FileRepository walks this folder, so files created here are what the file tabs list.
     */
    private final File storage = Environment.getExternalStorageDirectory();
    private MainActivity activity;
    private WjAdapter adapter;
    private RecyclerView rv;

    /**
     * Each call builds a new, resumed MainActivity. rv is null when the shown fragment has no
     * R.id.rv view.
     */
    private View start(int tab) throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
        idle();
        rv = shown().getView().findViewById(R.id.rv);
        return shown().getView();
    }

    private androidx.fragment.app.Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void idle() {
        // Runs main-looper tasks that fall due within the next 20 ms of Robolectric's clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 300 times, each time sleeping 10 ms of real time for background threads and
        // idling 20 ms of looper time for their posted results. After about 3 s at most, the final
        // assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tapRow(RecyclerView list, int position, int childId) {
        // Scrolling first lays the row out, since findViewHolderForAdapterPosition gives null for
        // rows that are not laid out. childId 0 taps the whole row.
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }

    private static View find(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring case. The last
        // match in traversal order is returned, and no match throws.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.get(views.size() - 1);
    }

    private static String title(View root) {
        return ((QMUITopBarLayout) root.findViewById(R.id.topBar)).getTopBar().getTitle().toString();
    }

    private static Intent started(Activity from, Class<?> page) {
        // Takes the next started intent off the shadow's queue, so each call consumes one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String detailOf(Activity from) {
        return ((DataModel) started(from, DetailArticleActivity.class).getSerializableExtra("model")).title;
    }

    @Test
    public void startShowsEveryTab() throws Exception {
        String tabs = "";
        for (int i = 0; i < 8; i++) {
            start(i);
            tabs += shown().getClass().getSimpleName() + " ";
        }
        // The five file tabs share one class, so this checks only the order of classes; recreate
        // must then run without throwing.
        assertEquals("Tab3Fragment Tab4Fragment TestFragment " + "WjFragment ".repeat(5), tabs);
        activity.recreate();
        idle();
    }

    @Test
    public void articleTabOpensDetailAndSearchPage() throws Exception {
        // This MainActivity is created and started but not resumed, and gets a tap on R.id.img
        // before any list data arrives. The tap only needs not to throw.
        Robolectric.buildActivity(MainActivity.class).create().start().get().findViewById(R.id.img).performClick();
        View root = start(0);
        waitFor(() -> rv.getAdapter().getItemCount() == 110 && rv.getChildCount() > 0);
        List<DataModel> articles = DataRepository.getArticleList();
        // The first R.id.title in the tab's view must show article 65's title.
        assertEquals(articles.get(65).title, ((TextView) root.findViewById(R.id.title)).getText().toString());
        // Row 1 must open article 11.
        tapRow(rv, 1, 0);
        // The detail page is built from the intent that was really started, so its title and image
        // come from the passed model.
        Activity detail = Robolectric.buildActivity(DetailArticleActivity.class,
                started(activity, DetailArticleActivity.class)).setup().get();
        assertEquals(articles.get(11).title, title(detail.getWindow().getDecorView()));
        assertNotNull(((ImageView) detail.findViewById(R.id.img)).getDrawable());
        for (int id : new int[] {R.id.img, R.id.img1, R.id.title, R.id.qib_add}) {
            root.findViewById(id).performClick();
            idle();
            assertEquals(articles.get(65).title, detailOf(activity));
        }
        // qib1 must start SearchActivity preset to search_words[2].
        root.findViewById(R.id.qib1).performClick();
        idle();
        Activity search = Robolectric.buildActivity(SearchActivity.class, started(activity, SearchActivity.class)).setup().get();
        idle();
        String word = activity.getResources().getStringArray(R.array.search_words)[2];
        EditText input = search.findViewById(R.id.word);
        RecyclerView list = search.findViewById(R.id.rv);
        assertEquals(word, input.getText().toString());
        // The hit count must equal a plain contains filter over all articles.
        assertEquals(DataRepository.getArticleList().stream().filter(m -> m.title.contains(word)).count(),
                list.getAdapter().getItemCount());
        tapRow(list, 0, 0);
        assertTrue(detailOf(search).contains(word));
        // Clearing the word and searching must empty the list and show the prompt toast.
        input.setText("");
        search.findViewById(R.id.search).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsTabListsNewsAfterHalfASecond() throws Exception {
        // start idles only 20 ms, so the list must still be empty then and must hold 90 items once
        // 500 ms more have passed.
        assertEquals("游戏资讯", title(start(1)));
        assertEquals(0, rv.getAdapter().getItemCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(90, rv.getAdapter().getItemCount());
        waitFor(() -> rv.getChildCount() > 0);
        tapRow(rv, 1, 0);
        assertEquals(DataRepository.getNewsList().get(11).title, detailOf(activity));
    }

    /**
     * Taps a picker button and checks the request's MIME type and multiple flag, then answers it.
     * No uris sends RESULT_CANCELED, one uri goes in data only, and two go in ClipData as well.
     * Returns the top-bar title afterwards.
     */
    private String pick(int button, String type, boolean multiple, String... uris) {
        shown().getView().findViewById(button).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(type, request.getType());
        // The default is the opposite of multiple, so a missing extra fails.
        assertEquals(multiple, request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, !multiple));
        Intent data = new Intent().setData(Uri.parse(uris.length > 0 ? uris[0] : ""));
        if (uris.length > 1) {
            data.setClipData(ClipData.newRawUri(null, Uri.parse(uris[0])));
            data.getClipData().addItem(new ClipData.Item(Uri.parse(uris[1])));
        }
        shadowOf(activity).receiveResult(request, uris.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        idle();
        return title(shown().getView());
    }

    @Test
    public void pickerButtonsShowTheirResultOnTheTopBar() throws Exception {
        View root = start(2);
        assertEquals(activity.getString(R.string.app_name), title(root));
        // A file uri must show as its bare path.
        assertEquals("/sdcard/a.jpg", pick(R.id.pick_image, "image/*", false, "file:///sdcard/a.jpg"));
        assertEquals("选择了2张图片", pick(R.id.pick_images, "image/*", true, "content://m/1", "content://m/2"));
        assertEquals("选择了1个视频", pick(R.id.pick_videos, "video/*", true, "content://m/3"));
        assertEquals("选择了2个音频", pick(R.id.pick_audios, "audio/*", true, "content://m/4", "content://m/5"));
        // A cancelled pick leaves the previous title.
        assertEquals("选择了2个音频", pick(R.id.pick_videos, "video/*", true));
    }

    private Set<String> openFiles(int tab) throws Exception {
        // Creates a picture in DCIM, an audio file in the root and a document in Download.
        // createNewFile leaves an existing file alone, so repeated calls add nothing.
        for (String path : new String[] {"DCIM/a.jpg", "b.mp3", "Download/c.txt"}) {
            new File(storage, path).getParentFile().mkdirs();
            new File(storage, path).createNewFile();
        }
        start(tab);
        adapter = ((WjFragment) shown()).getAdapter();
        // An empty layout having been set and one laid-out child together count as the load having
        // finished.
        waitFor(() -> adapter.getEmptyLayout() != null && rv.getChildCount() > 0);
        return Set.copyOf(names());
    }

    private List<String> names() {
        return adapter.getData().stream().map(FileBean::getName).collect(Collectors.toList());
    }

    private boolean exists(String path) {
        return new File(storage, path).exists();
    }

    private int tap(String name, int action) {
        // A name that is not listed gives -1, and tapping that row then fails on a null holder.
        int position = names().indexOf(name);
        tapRow(rv, position, action);
        return position;
    }

    private String chooseFolder(String folder) {
        // Feeds the picker request to a real SelectActivity. A null folder presses Back to cancel;
        // otherwise the folder is tapped by name and confirmed. Its result then goes back to
        // MainActivity, and the latest toast text is returned.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity select = Robolectric.buildActivity(SelectActivity.class, request).setup().get();
        idle();
        if (folder == null) {
            select.onBackPressed();
        } else {
            // find matches text that contains the name and takes the last match, so no later row's
            // name may contain this folder name.
            find(select.findViewById(R.id.rv), folder).performClick();
            select.findViewById(R.id.confirm).performClick();
        }
        shadowOf(activity).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private View dialog(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void fileTabsListTheirTypeAndCheckToggles() throws Exception {
        // Tab 4 lists pictures only and tab 5 videos, which are none here, so its empty view
        // shows; tab 3 lists every file.
        assertEquals(Set.of("a.jpg"), openFiles(4));
        assertEquals(Set.of(), openFiles(5));
        assertTrue(adapter.hasEmptyView());
        assertEquals(Set.of("a.jpg", "b.mp3", "c.txt"), openFiles(3));
        // The first tap on a check icon sets checkedPosition to that row, and a second tap clears
        // it to -1.
        assertEquals(tap("c.txt", R.id.iv_item_home_file_check), adapter.getCheckedPosition());
        tap("c.txt", R.id.iv_item_home_file_check);
        assertEquals(-1, adapter.getCheckedPosition());
    }

    @Test
    public void fileActionsCopyMoveDeleteAndShowDetails() throws Exception {
        openFiles(3);
        // By these checks, qtv3 moves a file, qtv1 copies it, qtv4 deletes it after a confirm
        // dialog and qtv5 shows its details.
        tap("b.mp3", R.id.qtv3);
        assertEquals("您取消了操作！", chooseFolder(null));
        tap("b.mp3", R.id.qtv1);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with an empty movePath must be rejected with a toast.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("movePath", ""));
        assertEquals("选择目录有误！", ShadowToast.getTextOfLatestToast());

        tap("c.txt", R.id.qtv1);
        assertEquals("copy成功！", chooseFolder("DCIM"));
        // A copy keeps its source; a move removes its source and drops its row.
        assertTrue(exists("DCIM/c.txt") && exists("Download/c.txt"));
        tap("a.jpg", R.id.qtv3);
        assertEquals("移动成功！", chooseFolder("Download"));
        assertTrue(exists("Download/a.jpg") && !exists("DCIM/a.jpg"));
        assertEquals(Set.of("b.mp3", "c.txt"), Set.copyOf(names()));

        tap("b.mp3", R.id.qtv4);
        dialog("取消").performClick();
        assertTrue(exists("b.mp3"));
        tap("b.mp3", R.id.qtv4);
        dialog("确定").performClick();
        assertFalse(exists("b.mp3"));
        // A List here, unlike the Set used before, also proves that c.txt has only one row after
        // the copy.
        assertEquals(List.of("c.txt"), names());

        tap("c.txt", R.id.qtv5);
        assertNotNull(dialog(new File(storage, "Download/c.txt").getPath()));
    }
}
