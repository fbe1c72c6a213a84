/*
 * Serializable holder for a category's numeric id and title; the no-argument constructor leaves id
 * at 0 and title null.
 */
package elderex.hindi.hindisaxshayari;

import java.io.Serializable;

public class Category implements Serializable {

    int id;
    private String title;

    public Category() {
    }

    public Category(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
