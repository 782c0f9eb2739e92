package medical.com.medical.models;

/**
 * Holds a drawer entry's title and icon resource id, with no validation on either.
 */
public class DrawerCategory {
    
    private String title;
    private int iconRes;

    
    /**
     * @return the iconRes
     */
    public int getIconRes() {
        return iconRes;
    }
    /**
     * @param iconRes the iconRes to set
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

}
