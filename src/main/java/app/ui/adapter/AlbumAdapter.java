package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.album.Album;

import cn.torlador.idol.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker's folder list: row 0 stands for all pictures, row i for albums[i - 1]; the row at
 * selectedPosition is marked.
 */
public class AlbumAdapter extends BaseAdapter {
    public final Context context;
    public List<Album> albums = new ArrayList<>();
    public int selectedPosition;

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return albums.size() + 1;
    }

    @Override
    public Album getItem(int position) {
        return position == 0 ? null : albums.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_photo_folder, parent, false);
        Album album = getItem(position);
        int count = album == null ? 0 : album.images.size();
        if (album == null) {
            for (Album each : albums) {
                count += each.images.size();
            }
        }
        ((TextView) row.findViewById(R.id.folderName)).setText(album == null ? context.getString(R.string.all_pictures) : album.name);
        ((TextView) row.findViewById(R.id.folderCount)).setText(count + "张");
        row.findViewById(R.id.folderChecked).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        ImageView cover = row.findViewById(R.id.folderCover);
        Album coverAlbum = album != null ? album : (albums.isEmpty() ? null : albums.get(0));
        if (coverAlbum != null && coverAlbum.cover != null) {
            Glide.with(context).load(new File(coverAlbum.cover.path)).into(cover);
        }
        return row;
    }
}
