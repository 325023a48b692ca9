package garnora.drugsclassification.modelClasses;

/**
 * categoryId holds the name of the category the subcategory belongs to.
 */
public class SubCategoryModelClass {
    String categoryId;
    String subCategoryName;

    public SubCategoryModelClass(String categoryId, String subCategoryName) {
        this.categoryId = categoryId;
        this.subCategoryName = subCategoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }
}
