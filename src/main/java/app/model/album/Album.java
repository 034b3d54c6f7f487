package app.model.album;

import java.util.List;

/**
 * A folder of pictures: its name, its path (which tells two albums apart), the cover and the pictures.
 */
public class Album {
    public String name;
    public String path;
    public ImageItem cover;
    public List<ImageItem> images;

    @Override
    public boolean equals(Object other) {
        return other instanceof Album && path != null && path.equalsIgnoreCase(((Album) other).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
