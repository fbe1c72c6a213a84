/*
 * Serializable wrapper around one text string; neither constructor sets id, so it stays 0.
 */
package elderex.hindi.hindisaxshayari;

import java.io.Serializable;

public class Elderex implements Serializable {
    int id;
    private String text;

    public Elderex() {
    }
    public Elderex(String text) {
        this.text = text;
    }
    public String getText() {
        return this.text;
    }
}
