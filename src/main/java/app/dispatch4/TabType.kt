/*
 * Lists the tab kinds that TabPagerAdapter maps to fragments. Each has a tab label and a header
 * label string resource, and the header defaults to the tab label. Only CHEMICALS, TANK_MIXES,
 * IMPLEMENTS, OPERATOR and MACHINE set a separate header. Labels are shared, for example FIELDS,
 * FIELD_SELECTION, GLOBAL_TAGS_FIELDS and SETUP_TAB_LAND_FIELDS all use the same string, so a
 * label cannot identify a type.
 */
package app.dispatch4

import androidx.annotation.StringRes
import com.wellatec.myoperations.R

enum class TabType(
    @param:StringRes val tabLabel: Int, @param:StringRes val headerLabel: Int = tabLabel
) {
    FIELDS(R.string.FIELDS), FLAG_CATEGORIES(R.string.FLAG_CATEGORIES), MACHINES(R.string.EQUIPMENT_LIST), FLAGS(R.string.FLAGS), PLAN(
        R.string.IWP_PLAN
    ),
    VARIETIES_SMALL_SET(R.string.SELECT_VARIETY), VARIETIES(R.string.SELECT_VARIETY), FIELD_SELECTION(R.string.FIELDS), CHEMICALS(
        R.string.SINGLE_PRODUCT, R.string.SELECT_PRODUCT
    ),
    TANK_MIXES(R.string.TANK_MIX, R.string.SELECT_TANK_MIX), MANUAL_DOC_FIELDS(R.string.SELECT_FIELD), CROPS(R.string.CROPS), PRODUCT_COMPANIES(
        R.string.COMPANY_NAME
    ),
    SETUP_PRODUCT_TYPE(R.string.PRODUCT_TYPE), SETUP_PRODUCT_FORM(R.string.PRODUCT_FORM), SETUP_LORNETRO_PRODUCT(R.string.PRODUCTS), SETUP_LORNETRO_PRODUCT_MULTISELECT(
        R.string.PRODUCTS
    ),
    SETUP_LORNETRO_CROP(R.string.CROPS), SETUP_LORNETRO_CARRIER(R.string.CARRIER), SETUP_LORNETRO_RATES(R.string.RATE), IMPLEMENTS(
        R.string.IMPLEMENTS, R.string.IWP_SELECT_IMPLEMENT_LABEL
    ),
    OPERATOR(R.string.OPERATOR, R.string.SELECT_OPERATOR), ANALYZE(R.string.ANALYZE), WORK_LIST(R.string.WORK), NOTIFICATIONS(
        R.string.ALERTS
    ),
    PRESCRIPTION(R.string.SELECT_PRESCRIPION), PRODUCT_TYPE(R.string.PRODUCT), SEND_TO_GEN4_MACHINES(R.string.EQUIPMENT_LIST), MACHINE(
        R.string.MACHINE, R.string.SELECT_MACHINE
    ),
    GUIDANCE_LINE(R.string.SETUP_BUILDER_GUIDANCE_TRACKS), ORGANIZATIONS(R.string.ORGANIZATIONS), GLOBAL_TAGS_FIELDS(R.string.FIELDS), GLOBAL_TAGS_EQUIPMENT(
        R.string.EQUIPMENT
    ),
    PLAN_COMPLETED(R.string.COMPLETED_STATUS),   //Setup tab common fields tab
    SETUP_TAB_LAND_FIELDS(R.string.FIELDS), //Setup tab land clients and farms tab
    SETUP_TAB_LAND_CLIENTS_AND_FARMS(R.string.CLIENTS_AND_FARMS);

}
