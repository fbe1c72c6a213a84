package elderex.hindi.hindisaxshayari;

/**
 * One entry of the "more apps" list that MainActivity reads from the server.
 */
public class AppItem {
    private String name;
    private String link;
    private String image;

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
