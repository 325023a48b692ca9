/*
 * Holds one row of the category list: a name, and a drawable resource id such as R.drawable.quiz
 * for its image.
 */
package garnora.drugsclassification.modelClasses;

public class CategoryModelClass {
    String categoryName;
    int categoryImage;

    public CategoryModelClass(String categoryName, int categoryImage) {
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryImage() {
        return categoryImage;
    }
}
