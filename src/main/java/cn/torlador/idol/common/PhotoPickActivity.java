package cn.torlador.idol.common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.splash.BaseActivity;
import app.util.CloseOnClickListener;
import app.util.DismissClickListener;
import app.util.FolderClickListener;
import app.util.GridLayoutListener;
import app.util.PhotoGridScrollListener;
import app.util.PhotoItemClickListener;
import app.util.PickOnClickListener;
import app.ui.adapter.AlbumAdapter;
import app.ui.adapter.PhotoAdapter;
import app.model.album.Album;
import app.model.album.ImageItem;

import cn.torlador.idol.R;

import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickActivity extends BaseActivity {

  /**
   * Points at the most recently created picker. It is set in onCreate.
   */
  public static PhotoPickActivity instance;
  public TextView confirmButton;
  public TextView titleView;
  public GridView imageGrid;
  public PopupWindow folderPopup;
  public PhotoAdapter imageAdapter;
  public AlbumAdapter folderAdapter;
  public TextView backButton;
  public ArrayList<String> selectedPaths = new ArrayList<>();
  public ArrayList<Album> folders = new ArrayList<>();
  public boolean dataLoaded = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_photo_pick);
    instance = this;
    selectedPaths = new ArrayList<>();

    // The back button is resolved by name in the app's own package at runtime, not through R.
    if (backButton == null) {
      backButton = findViewById(
        getResources().getIdentifier(getPackageName()
        + ":id/camerasdk_btn_back", null, null));
    }
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(new CloseOnClickListener(this));

    confirmButton = findViewById(R.id.btn_ok);
    Drawable drawable = getResources().getDrawable(R.drawable.ic_folder_arrow);
    // setCompoundDrawables draws nothing without bounds. A left edge of 10 trims the drawn width;
    // a 40 px drawable spans 10 to 40.
    drawable.setBounds(10, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    confirmButton.setCompoundDrawables(null, null, drawable, null);

    titleView = findViewById(R.id.folder_name);

    imageGrid = findViewById(R.id.gridview);
    imageAdapter = new PhotoAdapter(this);
    imageGrid.setAdapter(imageAdapter);
    folderAdapter = new AlbumAdapter(this);
    confirmButton.setOnClickListener(new PickOnClickListener(this));

    imageGrid.setOnScrollListener(new PhotoGridScrollListener(this));
    imageGrid.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
    imageGrid.setOnItemClickListener(new PhotoItemClickListener(this));

    // Loader id 0 queries every image. restartLoader drops any earlier result for that id.
    LoaderManager.getInstance(this).restartLoader(0, null, loaderCallbacks);
  }

  /**
   * Processes the image selection result by preparing an
   * intent with the selected image path and completing the activity.
   * If the selected image is null, no operation is performed.
   *
   * @param image The selected image; if null, the method does nothing.
   */
  public static void returnPickedImage(PhotoPickActivity instance, ImageItem image) {
    if (image != null) {
      instance.selectedPaths.clear();
      instance.selectedPaths.add(image.path);
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("FLAG_IMAGE_PICK_PATH", instance.selectedPaths.get(0));
      intent.putExtras(bundle);
      instance.setResult(-1, intent);
      instance.finish();
    }
  }

  /**
   * Shows the folder selection popup with the list of available photo albums.
   *
   * The popup is styled with a translucent background and shown beneath the
   * bottom bar, allowing the user to select an album for photo picking.
   *
   * @param anchorView Not used; the popup is always anchored to the bottom bar.
   */
  public static void showFolderPopup(PhotoPickActivity instance, View anchorView) {
    View contentView =
        instance.getLayoutInflater().inflate(R.layout.popup_photo_folder, null);
    LinearLayout entry =
        contentView.findViewById(R.id.parent_layout);
    Animation animation =
        AnimationUtils.loadAnimation(instance.getApplicationContext(), R.anim.folder_popup_in); // 0x7f010019 in the first build: aapt keeps type 1 for attr
    entry.startAnimation(animation);
    ListView folderList = contentView.findViewById(R.id.lv_folder);
    folderList.setAdapter(instance.folderAdapter);

    WindowManager windowManager =
        (WindowManager) instance.getSystemService(WINDOW_SERVICE);
    Display screen = windowManager.getDefaultDisplay();
    int screenWidth = screen.getWidth();
    int screenHeight = screen.getHeight();

    instance.folderPopup = new PopupWindow(instance);
    instance.folderPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    instance.folderPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    instance.folderPopup.setFocusable(true);
    // Focusable plus outside-touchable lets a tap outside the popup close it.
    instance.folderPopup.setOutsideTouchable(true);

    contentView.setOnClickListener(new DismissClickListener(instance));
    folderList.setOnItemClickListener(new FolderClickListener(instance));
    instance.folderPopup.setContentView(contentView);
    // Black at alpha 0xb0, which is 176 of 255, or about 69 % opaque.
    instance.folderPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    instance.folderPopup.showAsDropDown(instance.findViewById(R.id.bottom_bar));
  }

  /**
   * Starts the PhotoPickActivity to allow the user to pick an image.
   *
   * @param context The context from which the activity is started, typically the current activity.
   */
  public static void start(Activity context) {
    Intent intent = new Intent();
    intent.setClass(context, PhotoPickActivity.class);
    // Callers must match request code 10001 in onActivityResult.
    context.startActivityForResult(intent, 10001);
  }

  /**
   * Callback for loading image albums using LoaderManager.
   *
   * <p>
   * Defines callbacks for creating a CursorLoader to query device image storage,
   * processing the loaded album cursor, and handling loader reset.
   */
  public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks =
      new LoaderManager.LoaderCallbacks() {
        // Order matters. Index 0 is the file path, 2 is the sort key, and 4 is the size filter.
        public final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.SIZE
        };

        /**
         * Creates a CursorLoader to fetch image data based on the specified loader ID.
         *
         * @param id The loader ID, where 0 loads all images and 1 loads images from a specific album path.
         * @param args Optional arguments, such as the album path when loading by album.
         * @return The CursorLoader for the requested image data, or null for an unknown ID.
         */
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader cursorLoader = null;
            // Id 0 lists all images, newest first. Id 1 needs a non-null args bundle holding
            // "path". Any other id returns null.
            if (id == 0) {
              cursorLoader = new CursorLoader(
                  PhotoPickActivity.this,
                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                  IMAGE_PROJECTION,
                  null,
                  null,
                  IMAGE_PROJECTION[2] + " DESC"
              );
            } else if (id == 1) {
              cursorLoader = new CursorLoader(
                  PhotoPickActivity.this,
                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                  IMAGE_PROJECTION,
                  IMAGE_PROJECTION[0] + " like ?",
                  new String[] {"%" + args.getString("path") + "%"},
                  IMAGE_PROJECTION[2] + " DESC"
              );
            }
            return cursorLoader;
        }

      /**
       * Handles the completion of loading image albums by processing the provided cursor.
       *
       * Parses the cursor to populate the list of images, filters and organizes images into albums,
       * and updates the adapters with the loaded data. Sets the data-loaded flag after processing.
       *
       * @param loader The loader that finished loading.
       * @param data The cursor containing loaded image data, or null if loading failed.
       */
      @Override public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (cursor != null) {
          ArrayList<ImageItem> images = new ArrayList<>();
          // An empty cursor leaves both adapters untouched and dataLoaded false.
          if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
              String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
              String imageName = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
              long imageAdded = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
              int imageSize = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
              // Only images larger than 10 KB are listed
              int isImage = imageSize > 1024 * 10 ? 1 : 0;
              ImageItem image = new ImageItem(imagePath, imageName, imageAdded);
              // The test is strictly greater, so a file of exactly 10240 bytes is left out.
              if (isImage != 0) {
                images.add(image);
              }
              // Folders are grouped only on the first completed load. Later loads refresh the grid
              // alone and keep the folder list.
              if (!dataLoaded && isImage != 0) {
                File imageFile = new File(imagePath);
                File folder = imageFile.getParentFile();
                Album album = new Album();
                album.name = folder.getName();
                album.path = folder.getAbsolutePath();
                album.cover = image;
                // Grouping relies on Album equality. The first image seen becomes the cover, which
                // under the DESC sort is the newest.
                if (!folders.contains(album)) {
                  ArrayList<ImageItem> imageList = new ArrayList<>();
                  imageList.add(image);
                  album.images = imageList;
                  folders.add(album);
                } else {
                  Album existingAlbum = folders.get(folders.indexOf(album));
                  existingAlbum.images.add(image);
                }
              }
            }
            while (cursor.moveToNext());
            imageAdapter.setImages(images);
            AlbumAdapter adapter = folderAdapter;
            List<Album> albumList = folders;
            // An empty folder list clears the adapter's own list instead of replacing it.
            if (albumList != null && albumList.size() > 0) {
              adapter.albums = albumList;
            } else {
              adapter.albums.clear();
            }
            adapter.notifyDataSetChanged();
            dataLoaded = true;
          }
        }
      }

        @Override public void onLoaderReset(Loader loader) {
        }
      };

  @Override public void onDestroy() {
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }

  @Override
  public void initStatusBar() {
    ImmersionBar.with(this).init();
  }

}
