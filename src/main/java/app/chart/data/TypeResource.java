/*
 * Pairs a boxed type code with a label and maps the code to an icon resource id through
 * getLabelRes. The label is stored and returned unchanged, and only type drives the lookup. The
 * mapping is fixed in code, so a new type needs a new case.
 */
package app.chart.data;

public class TypeResource {
    public Integer type;
    public String label;
    public TypeResource(Integer type, String label) {
        this.type = type;
        this.label = label;
    }

    // 按类型返回对应的图标资源 id（mipmap，功能列表的图标），未知类型返回 -1
    public int getLabelRes() {
        int res;
        // Switching on the Integer unboxes it, so a null type throws NullPointerException. Types
        // 2 and 7, negatives and anything above 15 reach the default.
        switch (type) {
            // Cases are not in numeric order, and each one breaks, so exactly one id is chosen per
            // type with no fall-through. For example, type 12 yields the
            // func_icon_menstrual_period mipmap, and type 7 yields -1.
            case 0:
                res = 2131689540;
                break;
            case 1:
                res = 2131689545;
                break;
            case 5:
                res = 2131689534;
                break;
            case 6:
                res = 2131689535;
                break;
            case 3:
                res = 2131689537;
                break;
            case 9:
                res = 2131689538;
                break;
            case 13:
                res = 2131689539;
                break;
            case 10:
                res = 2131689536;
                break;
            case 4:
                res = 2131689544;
                break;
            case 8:
                res = 2131689546;
                break;
            case 11:
                res = 2131689542;
                break;
            case 14:
                res = 2131689541;
                break;
            case 15:
                res = 2131689543;
                break;
            case 12:
                // This case alone refers to the resource through its generated R constant; every
                // other case holds a literal int.
                res = com.talvofen.imewear.R.mipmap.func_icon_menstrual_period;
                break;
            default:
                res = -1;
                break;
        }
        // Callers need to treat -1 as "no icon" before handing the value to any resource lookup.
        return res;
    }

    public String getLabel() {
        return label;
    }

    public Integer getType() {
        return type;
    }

}
