package medical.com.medical.models;

import com.medical.medmath.R;

public class FormulaItem {
    
    private String name;
    private int iconRes;
    private int type;
    
    public String getName() {
        return name;
    }
    /**
     * @param iconRes the iconRes to set
     */
    public void setIconRes(int iconRes) {
        // A resource id of 0 is replaced by the launcher icon. getIconRes still returns 0 until
        // this setter is called.
        if (iconRes != 0)
            this.iconRes = iconRes;
        else
            this.iconRes = R.drawable.ic_launcher;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the iconRes
     */
    public int getIconRes() {
        return iconRes;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }
}
