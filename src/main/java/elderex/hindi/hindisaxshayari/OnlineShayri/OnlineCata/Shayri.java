package elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata;

import java.io.Serializable;

/**
 * Serializable so that a list of these can travel in an Intent extra. A Shayri with text "ad" and
 * no ids is the ad-slot placeholder.
 */
public class Shayri implements Serializable {
    String categoryId;// the id of the catagory of shayri
    String id;// the id of shayri
    String text;// the text of shayri

    public Shayri() {
    }

    public Shayri(String text) {
        this.text = text;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
