/*
 * Covers pieces the screen tests do not reach. These are the ui.listeners click classes with three
 * adapter kinds, and the permission explanation behind WellSetActivity. They also include
 * DeviceIdConnection publishing an AIDL service into DeviceIdHelper, and the overlay page
 * transformer and adapter. Callbacks append strings to got, and the first test checks the whole
 * sequence at its end, so the order of the calls matters.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity4MainProcess;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.deviceid.DeviceIdConnection;
import app.deviceid.DeviceIdHelper;
import deviceidservice.IDeviceidInterface;
import flc.ast.activity.SearchActivity;
import flc.ast.activity.WellSetActivity;
import flc.ast.adapter.MyNameAdapter;
import flc.ast.utils.OverlayTransformer;
import flc.ast.utils.SimpleOverlayAdapter;
import shangze.sdsaf.xfds.R;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.bean.StkResBean;
import ui.listeners.AdapterClickListener;
import ui.listeners.AdapterLongClickListener;
import ui.listeners.SparseIntArrayProvider;
import ui.listeners.ViewClickListener;
import ui.listeners.ViewLongClickListener;

public class LeftoversTest extends AppTestBase {
    /**
     * A new list for each test, because JUnit creates a fresh instance for every test method.
     */
    private final List<String> got = new ArrayList<>();

    private static BaseViewHolder holder(RecyclerView list, int pos) {
        // Waits until the row at pos is bound; the cast assumes the adapter builds BaseViewHolder
        // rows.
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return (BaseViewHolder) list.findViewHolderForAdapterPosition(pos);
    }

    @Test
    public void listenerKindsHandAClickToTheRightReceiver() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rvSearch);
        ((EditText) search.findViewById(R.id.etSearch)).setText("星");
        search.findViewById(R.id.tvSearch).performClick();
        // This search gives 3 rows, so there are MyNameAdapter rows to hand to the listeners.
        waitFor(() -> count(list) == 3);
        MyNameAdapter names = (MyNameAdapter) list.getAdapter();

        // kind 1: the provider adapter's item listener, here the screen's own
        BaseViewHolder row = holder(list, 1);
        // The screen's own item listener handles this click and opens the web page titled with
        // item 1.
        new ViewClickListener(row, names).onClick(row.itemView);
        Intent web = nextStarted();
        assertEquals(BaseWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(names.getItem(1), web.getStringExtra("title"));
        // Returns false while no long-click listener is set, and true once one is, which records
        // "long 1".
        assertFalse(new ViewLongClickListener(row, names).onLongClick(row.itemView));
        names.setOnItemLongClickListener((a, v, p) -> got.add("long " + p));
        assertTrue(new ViewLongClickListener(row, names).onLongClick(row.itemView));
        // The provider's hooks record what the adapter listeners pass to them: the item on a click
        // and the position on a long click.
        BaseItemProvider provider = new BaseItemProvider() {
            public int getItemViewType() { return 1; }
            public int getLayoutId() { return R.layout.item_my_name; }
            public void convert(@NonNull BaseViewHolder h, Object o) { }
            public void onChildClick(@NonNull BaseViewHolder h, @NonNull View v, Object o, int p) { got.add("child " + o); }
            // ArrayList.add always returns true, so this hook reports the long click as handled.
            public boolean onChildLongClick(@NonNull BaseViewHolder h, @NonNull View v, Object o, int p) { return got.add("childLong " + p); }
        };
        new AdapterClickListener(row, names, provider).onClick(row.itemView);
        assertTrue(new AdapterLongClickListener(row, names, provider).onLongClick(row.itemView));

        // kind 0: the binder of the row's type
        BaseBinderAdapter binders = new BaseBinderAdapter();
        BaseItemBinder<String, BaseViewHolder> binder = new BaseItemBinder<String, BaseViewHolder>() {
            @NonNull
            public BaseViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int type) {
                return new BaseViewHolder(new FrameLayout(parent.getContext()));
            }
            public void convert(@NonNull BaseViewHolder h, String s) { }
            public void onClick(@NonNull BaseViewHolder h, @NonNull View v, String s, int p) { got.add("binder " + s); }
            public boolean onLongClick(@NonNull BaseViewHolder h, @NonNull View v, String s, int p) { return got.add("binderLong " + p); }
            public void onChildClick(@NonNull BaseViewHolder h, @NonNull View v, String s, int p) { got.add("binderChild " + s); }
        };
        // Binds String items to this binder; with the list "x", "y", row 1 gets "y".
        binders.addItemBinder(String.class, binder, null);
        binders.setList(Arrays.asList("x", "y"));
        // The new adapter replaces the old one on the same RecyclerView; holder(list, 1) waits for
        // the new rows.
        list.setAdapter(binders);
        BaseViewHolder binderRow = holder(list, 1);
        // With a binder adapter, the view listeners reach the binder's onClick and onLongClick,
        // and AdapterClickListener reaches its onChildClick.
        new ViewClickListener(binderRow, binders).onClick(binderRow.itemView);
        assertTrue(new ViewLongClickListener(binderRow, binders).onLongClick(binderRow.itemView));
        new AdapterClickListener(binderRow, binders, binder).onClick(binderRow.itemView);

        // kind 2: the multi-type adapter's item listener
        MultiItemTypeAdapter<String> multi = new MultiItemTypeAdapter<>(Arrays.asList("p", "q", "r"));
        multi.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            public void onItemClick(View v, RecyclerView.ViewHolder h, int p) { got.add("multi " + p); }
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder h, int p) { return got.add("multiLong " + p); }
        });
        list.setAdapter(multi);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        // These clicks go through the views' own click handling, which the multi-type adapter
        // wires to its listener, rather than through ui.listeners.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // performLongClick returns the listener's true.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());

        // The order matches the calls above; the screen's click adds nothing, because it starts a
        // page instead.
        assertEquals(Arrays.asList("long 1", "child " + names.getItem(1), "childLong 1", "binder y", "binderLong 1",
                "binderChild y", "multi 2", "multiLong 0"), got);
        // Each invoke returns a new, empty SparseIntArray.
        Object a = SparseIntArrayProvider.INSTANCE.invoke();
        assertNotSame(a, SparseIntArrayProvider.INSTANCE.invoke());
        assertEquals(0, ((SparseIntArray) a).size());
    }

    @Test
    public void permissionExplainButtonGoesOnToTheSystemRequest() {
        // The static is set to an empty StkResBean before the activity is built, so it is not null
        // during creation.
        WellSetActivity.stkResBean = new StkResBean();
        WellSetActivity set = Robolectric.buildActivity(WellSetActivity.class).setup().get();
        set.findViewById(R.id.tvWellSet).performClick();
        Intent trans = nextStarted();
        // The tap starts a blankj UtilsTransActivity; the test checks only the class name prefix.
        assertTrue(trans.getComponent().getClassName().startsWith("com.blankj.utilcode.util.UtilsTransActivity"));
        // Built with that intent, it shows the explanation dialog first and has not asked for
        // anything yet.
        Activity asking = Robolectric.buildActivity(UtilsTransActivity4MainProcess.class, trans).setup().get();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        assertNull(shadowOf(asking).getLastRequestedPermission());
        // The dialog's first Button closes it and goes on to the system request, for SET_WALLPAPER
        // only.
        find(explain.getWindow().getDecorView(), Button.class).performClick();
        assertFalse(explain.isShowing());
        assertEquals(Arrays.asList(Manifest.permission.SET_WALLPAPER),
                Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void deviceIdConnectionPublishesAndClearsTheService() throws RemoteException {
        IDeviceidInterface.Stub local = new IDeviceidInterface.Stub() {
            public String getOAID() { return "oaid-7"; }
        };
        DeviceIdHelper helper = new DeviceIdHelper();
        // Records the message and whether the service was already set when the callback ran.
        helper.callback = (msg, h) -> got.add(msg + " " + (((DeviceIdHelper) h).service != null));
        DeviceIdConnection connection = new DeviceIdConnection(helper);
        // The local Stub is stored as the same object, because AIDL's asInterface returns a
        // binder's local interface.
        connection.onServiceConnected(null, local);
        assertSame(local, helper.service);
        // The true shows that the service is set before the callback runs.
        assertEquals(Arrays.asList("Deviceid Service Connected true"), got);

        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, @NonNull Parcel data, Parcel reply, int flags) throws RemoteException {
                // A plain Binder has no local interface, so it gets wrapped in a Stub.Proxy;
                // forwarding transact to local makes the proxy's getOAID return "oaid-7".
                return local.transact(code, data, reply, flags);
            }
        };
        connection.onServiceConnected(null, remote);
        assertTrue(helper.service instanceof IDeviceidInterface.Stub.Proxy);
        assertEquals("oaid-7", helper.service.getOAID());
        connection.onServiceDisconnected(null);
        assertNull(helper.service);
        // A null binder also leaves the service null.
        connection.onServiceConnected(null, null);
        assertNull(helper.service);
    }

    @Test
    public void overlayPagesFadeOnTheLeftAndHideOnTheRight() {
        View page = new View(Robolectric.buildActivity(SearchActivity.class).setup().get());
        // Gives the page a 200×300 size before it is transformed.
        page.layout(0, 0, 200, 300);
        OverlayTransformer transformer = new OverlayTransformer();
        // At −0.4 the page is to the left: alpha 0.8, no shift, and still clickable.
        transformer.transformPage(page, -0.4f);
        assertEquals(0.8f, page.getAlpha(), 1e-6);
        assertEquals(0f, page.getTranslationX(), 0);
        assertTrue(page.isClickable());
        // At 0.5 the page is to the right: fully transparent, scale 1, and not clickable.
        transformer.transformPage(page, 0.5f);
        assertEquals(0f, page.getAlpha(), 0);
        assertEquals(1f, page.getScaleX(), 0);
        assertFalse(page.isClickable());

        SimpleOverlayAdapter adapter = new SimpleOverlayAdapter();
        // A new adapter has no pages.
        assertEquals(0, adapter.getCount());
        FrameLayout container = new FrameLayout(page.getContext());
        container.addView(page);
        assertTrue(adapter.isViewFromObject(page, page));
        // destroyItem removes the page view from the container.
        adapter.destroyItem(container, 0, page);
        assertEquals(0, container.getChildCount());
    }
}
