// Stand-in for the unserved Matisse library: only the members this app calls.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker: a grid of the device's MediaStore images and videos of the chosen types, newest first.
 * A tap ticks or unticks an item (up to maxSelectable, each filter may refuse it); 完成 returns the
 * picked uris and paths.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    private final List<Item> items = new ArrayList<>();
    private final List<Item> picked = new ArrayList<>();
    private SelectionCreator spec;
    private RecyclerView grid;
    private TextView done;
    private float dp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionCreator.current;
        if (spec == null) { // the process was restarted: the caller's settings are gone
            finish();
            return;
        }
        if (spec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) setRequestedOrientation(spec.orientation);
        dp = getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        TextView back = label("取消", 16);
        back.setOnClickListener(v -> finish());
        TextView title = label("选择" + (spec.mimeTypes.contains(MimeType.MP4) && !spec.mimeTypes.contains(MimeType.JPEG) ? "视频" : "图片"), 18);
        title.setGravity(Gravity.CENTER);
        done = label("", 16);
        done.setOnClickListener(v -> finishWithResult());
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(done);

        int width = getResources().getDisplayMetrics().widthPixels;
        int span = spec.gridExpectedSize > 0 ? Math.max(1, Math.round(width / (float) spec.gridExpectedSize)) : 4;
        grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, span));
        grid.setAdapter(new Adapter(width / span));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        load();
        refresh();
    }

    private TextView label(String text, int sp) {
        TextView t = new TextView(this);
        t.setText(text);
        t.setTextSize(sp);
        t.setTextColor(Color.BLACK);
        t.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        return t;
    }

    /**
     * Every matching item goes into one flat grid, whereas Matisse groups media by album and lets
     * the user switch between albums.
     */
    private void load() {
        String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, "duration", MediaStore.MediaColumns.DATA};
        String where = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + "," + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ") AND " + MediaStore.MediaColumns.SIZE + ">0";
        try (Cursor c = getContentResolver().query(MediaStore.Files.getContentUri("external"), columns, where, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String mime = c.getString(1);
                for (MimeType type : spec.mimeTypes) {
                    if (type.matches(mime)) {
                        items.add(new Item(c.getLong(0), mime, c.getLong(2), c.getLong(3), c.getString(4)));
                        break;
                    }
                }
            }
        } catch (SecurityException e) { // storage permission not granted: an empty grid
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void refresh() {
        grid.getAdapter().notifyDataSetChanged();
        done.setText("完成(" + picked.size() + "/" + spec.maxSelectable + ")");
        done.setEnabled(!picked.isEmpty());
        done.setAlpha(picked.isEmpty() ? 0.4f : 1f);
    }

    private void toggle(Item item) {
        if (!picked.remove(item)) {
            if (picked.size() >= spec.maxSelectable) {
                Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
                return;
            }
            if (spec.mediaTypeExclusive && !picked.isEmpty() && picked.get(0).isVideo() != item.isVideo()) {
                Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
                return;
            }
            for (Filter filter : spec.filters) {
                IncapableCause cause = filter.filter(this, item);
                if (cause != null) {
                    tell(cause);
                    return;
                }
            }
            picked.add(item);
        }
        refresh();
    }

    private void tell(IncapableCause cause) {
        if (cause.getForm() == IncapableCause.DIALOG) {
            new AlertDialog.Builder(this).setTitle(cause.getTitle()).setMessage(cause.getMessage())
                    .setPositiveButton(android.R.string.ok, null).show();
        } else if (cause.getForm() == IncapableCause.TOAST) {
            Toast.makeText(this, cause.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void finishWithResult() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : picked) {
            uris.add(item.getContentUri());
            paths.add(item.path);
        }
        // The original flag is always sent as false here, whereas Matisse returns whether the user
        // turned on its original-image option.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths)
                .putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false));
        finish();
    }

    /** Cell: the thumbnail, a badge at the top right (pick number or tick) and a duration for videos. */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int cell;

        Adapter(int cell) {
            this.cell = cell;
        }

        @Override
        public int getItemCount() { return items.size(); }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(MatisseActivity.this);
            frame.setLayoutParams(new RecyclerView.LayoutParams(cell, cell));
            frame.setPadding((int) dp, (int) dp, (int) dp, (int) dp);
            ImageView image = new ImageView(MatisseActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView badge = new TextView(MatisseActivity.this);
            badge.setGravity(Gravity.CENTER);
            badge.setTextColor(Color.WHITE);
            frame.addView(badge, new FrameLayout.LayoutParams((int) (24 * dp), (int) (24 * dp), Gravity.TOP | Gravity.END));
            TextView duration = new TextView(MatisseActivity.this);
            duration.setTextColor(Color.WHITE);
            duration.setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
            frame.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            return new RecyclerView.ViewHolder(frame) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            FrameLayout frame = (FrameLayout) holder.itemView;
            spec.imageEngine.loadThumbnail((int) (cell * spec.thumbnailScale), (ImageView) frame.getChildAt(0), item.getContentUri());
            int index = picked.indexOf(item);
            TextView badge = (TextView) frame.getChildAt(1);
            badge.setText(index < 0 ? "" : spec.countable ? String.valueOf(index + 1) : "✓");
            badge.setBackgroundColor(index < 0 ? 0x66000000 : 0xFF2A97F9);
            long seconds = item.duration / 1000;
            ((TextView) frame.getChildAt(2)).setText(item.isVideo() ? String.format("%d:%02d", seconds / 60, seconds % 60) : "");
            frame.setOnClickListener(v -> toggle(item));
            // A long press hands the item to another app's viewer and a tap only ticks it; Matisse
            // itself opens its own in-app preview screen for an item when preview is on.
            frame.setOnLongClickListener(!spec.showPreview ? null : v -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(item.getContentUri(), item.mimeType)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                } catch (ActivityNotFoundException ignored) {
                    // no viewer on the device: the long press does nothing
                }
                return true;
            });
        }
    }
}
