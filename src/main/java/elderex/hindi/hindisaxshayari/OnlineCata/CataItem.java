/*
 * Holds one category row as plain string fields set after construction, and is Serializable so it
 * can be written into a Bundle. A name of "ad" marks a placeholder that the adapter renders as an
 * ad slot.
 */
package elderex.hindi.hindisaxshayari.OnlineCata;

import java.io.Serializable;

public class CataItem implements Serializable {
    /**
     * Kept as text; the adapter parses it with Integer.parseInt when opening the category.
     */
    String categoryId;
    String photo;
    String name;
    String createOn;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCreateOn() {
        return createOn;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateOn(String createOn) {
        this.createOn = createOn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
