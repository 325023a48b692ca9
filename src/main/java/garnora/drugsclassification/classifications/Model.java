package garnora.drugsclassification.classifications;

/**
 * One row of a drug list: its title and the assets folder its page lies in.
 */
public class Model {
    String title;
    String link;

    public Model(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
