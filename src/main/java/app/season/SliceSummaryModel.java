/*
 * Extends a summary row with per-slice display levels and overrides, and answers key-path lookups
 * with values adjusted by them. Setters store the levels, a distinct area, a total material value
 * and an override flag. getObjectValueForPath then reads these together with the embedded summary
 * entity. A level below 2 lets the matching value or unit through; at 2 or more, the lookup falls
 * back to another level's figure or yields 0 or an empty string. While the area override is
 * active, product totals, product units and product averages come back as 0 or null. Keys not
 * handled here go to the superclass.
 */
package app.season;

import com.wellatec.myoperations.data.pojo.SummaryAnalysisModelWithEmbeds;

public final class SliceSummaryModel extends SummaryAnalysisModelWithEmbeds {
    public int productLevel;
    public int totalMaterialLevel;
    public int averageLevel;
    public int productAverageLevel;
    /**
     * Zero means unset: every reader in this class then falls back to the entity's
     * totalMaterialSliceValue.
     */
    public double totalMaterialValue;
    /**
     * Zero means unset, and resolveArea then uses an area from the entity instead.
     * isAreaOverridden compares this value against the entity's areaSliceValue.
     */
    public double distinctArea;
    public boolean overrideAreaEnabled;
    public int sliceLevel;
    // The ids of every field operation the row groups, joined with commas (the summary query's GROUP_CONCAT).
    public String fieldOperationIds;

    // The operations the row stands for: those it groups, else its own field operation.
    public java.util.List<String> getFieldOperationIds() {
        // Ids "a,b" give [a, b], and an empty string gives one empty id. A null string gives the
        // entity's own id, which throws if that entity is null. The list from Arrays.asList is
        // fixed-size.
        return fieldOperationIds != null ? java.util.Arrays.asList(fieldOperationIds.split(",")) : java.util.Collections.singletonList(getFieldOperationEntity().getId());
    }

    /**
     * Picks the area used as a divisor: distinctArea when it is non-zero, otherwise areaSliceValue
     * when acreSliceFallback is true, or productAreaValue when it is false. For example,
     * distinctArea 0 with the fallback on and areaSliceValue 40 gives 40.
     */
    public double resolveArea(boolean acreSliceFallback) {
        double area = distinctArea;
        if (area == 0) {
            area = acreSliceFallback
                    ? getSummaryAnalysisEntity().areaSliceValue
                    : getSummaryAnalysisEntity().productAreaValue;
        }
        return area;
    }

    public double resolveProductAverageValue(boolean acreSliceFallback) {
        if (isAreaOverridden()) {
            return 0;
        }
        // For example, productTotalMaterial 120 over an area of 40 gives 3. An area of 0.001 or
        // less gives 0 rather than dividing by a near-zero number.
        if (productAverageLevel < 2) {
            double area = resolveArea(acreSliceFallback);
            return area > 0.001 ? getSummaryAnalysisEntity().productTotalMaterial / area : 0;
        } else if (totalMaterialLevel < 2 && resolveArea(acreSliceFallback) > 0) {
            return (totalMaterialValue == 0 ? getSummaryAnalysisEntity().totalMaterialSliceValue : totalMaterialValue)
                    / resolveArea(acreSliceFallback);
        } else {
            return 0;
        }
    }

    public void setSliceLevel(int sliceLevel) {
        this.sliceLevel = sliceLevel;
    }

    public void setOverrideAreaEnabled(boolean overrideAreaEnabled) {
        this.overrideAreaEnabled = overrideAreaEnabled;
    }

    /**
     * Set Distinct Area
     *
     * @param distinctArea Total Distinct Area
     */
    public void setDistinctArea(double distinctArea) {
        this.distinctArea = distinctArea;
    }

    /**
     * Set Product Level
     *
     * @param productLevel Product Level
     */
    public void setProductLevel(final int productLevel) {
        this.productLevel = productLevel;
    }

    public void setProductAverageLevel(final int productAverageLevel) {
        this.productAverageLevel = productAverageLevel;
    }

    public void setTotalMaterialValue(double totalMaterialValue) {
        this.totalMaterialValue = totalMaterialValue;
    }

    public void setTotalMaterialLevel(int totalMaterialLevel) {
        this.totalMaterialLevel = totalMaterialLevel;
    }

    /**
     * Set Average Level
     *
     * @param averageLevel Average Level
     */
    public void setAverageLevel(final int averageLevel) {
        this.averageLevel = averageLevel;
    }

    @Override
    public Object getObjectValueForPath(final String keyPath) {

        //### APP NOTE hard coding values  ###
        if (keyPath.toUpperCase().contains("COUNT")) {
            final Integer result;
            switch (keyPath) {
                case "SummaryAnalysisEntity.productTotalMaterialUnit":
                case "SummaryAnalysisEntity.productTotalMaterialUnitCount":
                    result = productLevel;
                    break;
                case "SummaryAnalysisEntity.totalMaterialUnit":
                    result = totalMaterialLevel;
                    break;
                case "SummaryAnalysisEntity.averageMaterialUnitCount":
                case "SummaryAnalysisEntity.averageMaterialUnit":
                    result = averageLevel;
                    break;
                case "SummaryAnalysisEntity.productAverageMaterialUnit":
                    result = productAverageLevel;
                    break;
                default:
                    result = 0;
                    break;
            }
            return result;
        } else if (keyPath.equals("SummaryAnalysisEntity.totalMaterialProductRate")) {
            // With the level below 2 and a positive area, this is total material over area; for
            // example, 80 over 40 gives 2. The int 0 on the other side is promoted, so the result
            // is a Double 0.0.
            return totalMaterialLevel < 2 && resolveArea(false) > 0
                    ? (totalMaterialValue == 0
                    ? getSummaryAnalysisEntity().totalMaterialSliceValue
                    : totalMaterialValue)
                    / resolveArea(false)
                    : 0;
        } else if (keyPath.equals("SummaryAnalysisEntity.averageMaterialValue")) {
            //### APP NOTE Hard coding Zero if material level is greater than 1 ###
            return averageLevel < 2 && getSummaryAnalysisEntity().areaSliceValue > 0.001
                    ? getSummaryAnalysisEntity().productTotalMaterial / getSummaryAnalysisEntity().areaSliceValue
                    : 0;
        } else if (keyPath.equals("SummaryAnalysisEntity.productTotalMaterial")) {
            // The override suppresses the product total before any level is considered.
            if (isAreaOverridden()) {
                return 0.0;
            }
            if (productLevel < 2) {
                return getSummaryAnalysisEntity().productTotalMaterial;
            } else if (totalMaterialLevel < 2) {
                return totalMaterialValue == 0
                        ? getSummaryAnalysisEntity().totalMaterialSliceValue
                        : totalMaterialValue;
            } else {
                return 0.0;
            }
        } else if (keyPath.equals("SummaryAnalysisEntity.averageMaterialUnit")) {
            return averageLevel < 2
                    ? getSummaryAnalysisEntity().averageMaterialUnit
                    : "";
        } else if (keyPath.equals("SummaryAnalysisEntity.productAverageMaterialUnit")) {
            // Returns null under the override, which callers can tell apart from the empty string
            // used when both levels are 2 or more.
            return isAreaOverridden() ? null
                    : (productAverageLevel < 2
                    ? getSummaryAnalysisEntity().productAverageMaterialUnit
                    : (averageLevel < 2
                    ? getSummaryAnalysisEntity().averageMaterialUnit
                    : ""));
        } else if (keyPath.equals("SummaryAnalysisEntity.totalMaterialUnit")) {
            return totalMaterialLevel < 2 ? getSummaryAnalysisEntity().totalMaterialUnit : "";
        } else if ("SummaryAnalysisEntity.productTotalMaterialUnit".equals(keyPath)) {
            // The fallback order is the product unit, then the total material unit, then an empty
            // string.
            return isAreaOverridden() ? null
                    : (productLevel < 2
                    ? getSummaryAnalysisEntity().productTotalMaterialUnit
                    : (totalMaterialLevel < 2 ? getSummaryAnalysisEntity().totalMaterialUnit : ""));
        } else if ("SummaryAnalysisEntity.productAverageMaterialValue".equals(keyPath)) {
            // This key and the next differ only in the area fallback used when distinctArea is 0:
            // false uses productAreaValue and true uses areaSliceValue.
            return resolveProductAverageValue(false);
        } else if ("productAverageMaterialValueAcreSliceFallback".equals(keyPath)) {
            return resolveProductAverageValue(true);
        } else if ("distinctAreaSliceValue".equals(keyPath)) {
            return resolveArea(false);
        } else if ("distinctAreaSliceValueAcreSliceFallback".equals(keyPath)) {
            return resolveArea(true);
        } else if ("SummaryAnalysisEntity.totalMaterialSliceValue".equals(keyPath)) {
            // As in the rate branch, the int 0 is promoted, so a level of 2 or more yields a
            // Double 0.0.
            return totalMaterialLevel < 2
                    ? (totalMaterialValue == 0
                    ? getSummaryAnalysisEntity().totalMaterialSliceValue
                    : totalMaterialValue)
                    : 0;
        } else if ("distinctTotalMaterialValue".equals(keyPath)) {
            // Unlike the key above, this ignores totalMaterialLevel.
            return totalMaterialValue == 0 ? getSummaryAnalysisEntity().totalMaterialSliceValue
                    : totalMaterialValue;
        } else {
            // Every key not matched above is resolved by the superclass.
            return super.getObjectValueForPath(keyPath);
        }
    }

    /**
     * True only when the flag is set and distinctArea differs from areaSliceValue by more than
     * 1E-6. For example, with the flag on, 40 against 38.5 gives true and 40 against 40 gives
     * false.
     */
    public boolean isAreaOverridden() {
        return overrideAreaEnabled &&
                Math.abs(getSummaryAnalysisEntity().areaSliceValue - distinctArea) > 1E-6;
    }
}
