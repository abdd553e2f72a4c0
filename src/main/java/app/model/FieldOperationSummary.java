/*
 * Holds one field operation's summary totals, each with its own unit string, and answers the
 * analyze screen in three ways. getValueByName returns a stored value or a ratio derived from it
 * by name, and linkOperation copies columns into the alias fields. getOperationTypeName turns the
 * type code into a localized label. Values are filled through the plain setters. The alias fields
 * are a snapshot: they stay stale after a setter until linkOperation runs again.
 */
package app.model;

import android.content.Context;

import com.wellatec.myoperations.R;

import org.joda.time.DateTime;

public final class FieldOperationSummary {
   public double productTotalMaterial;
   public String productTotalMaterialUnit;
   public String productAverageMaterialUnit;
   public double weightedDepth;
   public String averageDepthUnit;
   public String summaryProductName;
   public double areaValue;
   public String areaUnit;
   public DateTime lastOperationDate;
   public String totalMaterialUnit;
   public String averageMaterialUnit;
   public double totalMaterialValue;
   public double totalMaterialSliceValue;
   public double areaSliceValue;
   public double weightedSpeed;
   public String weightedSpeedUnit;
   public boolean selected;
   public String label;
   public String averageYieldUnit;
   public double totalMoisture;
   public double totalYield;
   public String totalYieldUnit;
   public double wetMass;
   public String wetMassUnit;
   public String averageWetMassUnit;
   public String passName;
   public double productAreaValue;
   public String productAreaUnit;
   /**
    * id, fieldOperationId and type start with placeholder text, so an unfilled row still has
    * non-null strings; getOperationTypeName returns "default_type" unchanged.
    */
   public String id = "default_id";
   public String fieldOperationId = "default_field_operation_id";
   public String type = "default_type";
   public String fieldId;
   public boolean hasVarieties;
   public String varietyNames;
   /**
    * These four setters write fields with other names: setEnabled sets hasVarieties, and
    * setProductName sets varietyNames, not productName.
    */
   public void setOperationId(String value) { id = value; }
   public void setOperationType(String value) { type = value; }
   public void setEnabled(boolean value) { hasVarieties = value; }
   public void setProductName(String value) { varietyNames = value; }
   /**
    * Values the analyze screen reads under these names: the summary's own columns under another
    * name (operationType = type, productName = summaryProductName, updatedAt = lastOperationDate and
    * note = fieldOperationId, which a pass filter narrows by) and the joined operation's crop season;
    * filled by linkOperation once the row's entities are set.
    */
   public String cropSeason;
   public String operationType;
   public String operationCode;
   public String productName;
   public String unitOfMeasure;
   public String displayName;
   public String note;
   public DateTime updatedAt;
   public DateTime timestamp;
   public DateTime date;

   /** The operation type's display name, as the report title shows it. */
   public final String getDisplayName(Context context) {
      return getOperationTypeName(context);
   }

   /** Copies the alias values above from this row and its operation (which may be null). */
   public final void linkOperation(app.model.FieldOperationSummary2 operation) {
      operationType = type;
      operationCode = type;
      productName = summaryProductName;
      unitOfMeasure = productTotalMaterialUnit;
      displayName = label;
      note = fieldOperationId;
      timestamp = lastOperationDate;
      date = lastOperationDate;
      updatedAt = lastOperationDate;
      // A null operation keeps whatever cropSeason already held, rather than clearing it.
      cropSeason = operation != null ? operation.getCropSeason() : cropSeason;
   }

   /**
    * Returns the named column boxed (a double as Double), or derives a ratio; string and DateTime
    * columns may be null. Names with no case, such as "id", "type", "label" or
    * "totalMaterialValue", throw NoSuchFieldException. A null name throws NullPointerException
    * from the string switch.
    */
   public final Object getValueByName(String name) throws NoSuchFieldException {
      // Every guarded ratio returns this 0.0 when its divisor is too small, so an empty row reads
      // as zero rather than infinity or NaN.
      double fallback = 0.0;
      switch (name) {
         case "areaUnit":
            return this.areaUnit;
         case "productAreaUnit":
            return this.productAreaUnit;
         case "averageMaterialValue":
            {
               double slice = this.areaSliceValue;
               // Divisors at or below 0.001 count as empty; for example, productTotalMaterial 300
               // over areaSliceValue 12 gives 25.0. productAverageMaterialValue computes the same
               // ratio.
               return slice > 0.001 ? this.productTotalMaterial / slice : fallback;
            }
         case "averageDepthUnit":
            return this.averageDepthUnit;
         case "productTotalMaterialUnit":
            return this.productTotalMaterialUnit;
         case "areaSliceValue":
            return this.areaSliceValue;
         case "averageMoisture":
            {
               double mass = this.wetMass;
               // Moisture share of wet mass: totalMoisture 40 with wetMass 800 gives 0.05.
               return mass > 0.001 ? this.totalMoisture / mass : fallback;
            }
         case "totalMaterialUnit":
            return this.totalMaterialUnit;
         case "totalYield":
            return this.totalYield;
         case "averageWetYield":
            {
               double area = this.areaValue;
               return area > 0.001 ? this.wetMass / area : fallback;
            }
         case "weightedSpeedUnit":
            return this.weightedSpeedUnit;
         case "wetMassUnit":
            return this.wetMassUnit;
         case "totalMoisture":
            return this.totalMoisture;
         case "productAverageMaterialUnit":
            return this.productAverageMaterialUnit;
         case "summaryProductName":
            return this.summaryProductName;
         case "areaValue":
            return this.areaValue;
         case "totalMaterialProductRate":
            {
               double productArea = this.productAreaValue;
               // The rate uses the slice total over the product area, not the whole area, so it
               // reflects only the product's own coverage.
               return productArea > 0.001 ? this.totalMaterialSliceValue / productArea : fallback;
            }
         case "units":
            // A fixed divisor, so no guard is needed; productTotalMaterial 160000 gives 2.0.
            return this.productTotalMaterial / 80000.0;
         case "productAverageMaterialValue":
            {
               double slice = this.areaSliceValue;
               return slice > 0.001 ? this.productTotalMaterial / slice : fallback;
            }
         case "productAreaValue":
            return this.productAreaValue;
         case "productTotalMaterial":
            return this.productTotalMaterial;
         case "weightedDepth":
            return this.weightedDepth;
         case "weightedSpeed":
            return this.weightedSpeed;
         case "speedByAreaSlice":
            {
               double slice = this.areaSliceValue;
               // The speed ratios test > 0.0 rather than > 0.001, so a tiny positive divisor still
               // divides and can give a very large value.
               return slice > 0.0 ? this.weightedSpeed / slice : fallback;
            }
         case "averageYieldUnit":
            return this.averageYieldUnit;
         case "totalMaterialSliceValue":
            return this.totalMaterialSliceValue;
         case "averageDepth":
            // Returns the stored weightedDepth unchanged; it only falls back to 0.0 when the area
            // is not positive.
            return this.areaValue > 0.0 ? this.weightedDepth : fallback;
         case "passName":
            return this.passName;
         case "averageYield":
            {
               double area = this.areaValue;
               // For example, totalYield 500 over areaValue 20 gives 25.0.
               return area > 0.001 ? this.totalYield / area : fallback;
            }
         case "wetMass":
            return this.wetMass;
         case "speedByArea":
            {
               double area = this.areaValue;
               return area > 0.0 ? this.weightedSpeed / area : fallback;
            }
         case "averageMaterialUnit":
            return this.averageMaterialUnit;
         case "lastOperationDate":
            return this.lastOperationDate;
         case "speedByProductArea":
            {
               double productArea = this.productAreaValue;
               return productArea > 0.0 ? this.weightedSpeed / productArea : fallback;
            }
         case "totalYieldUnit":
            return this.totalYieldUnit;
         case "averageWetMassUnit":
            return this.averageWetMassUnit;
         default:
            throw new NoSuchFieldException(name);
      }
   }

   /**
    * Only the four lowercase codes below map to string resources; any other code, including the
    * default placeholder, is returned as is. A null type throws NullPointerException at the
    * switch.
    */
   public final String getOperationTypeName(Context context) {
      String typeName = this.type;
      switch (typeName) {
         case "tillage":
            typeName = context.getString(R.string.TILLAGE);
            break;
         case "harvest":
            typeName = context.getString(R.string.HARVEST);
            break;
         case "application":
            typeName = context.getString(R.string.APPLICATION);
            break;
         case "seeding":
            typeName = context.getString(R.string.SEEDING);
            break;
         default:
            break;
      }
      return typeName;
   }

   public final void setTotalYieldUnit(String value) {
      this.totalYieldUnit = value;
   }

   public final void setType(String value) {
      this.type = value;
   }

   public final void setWeightedDepth(double value) {
      this.weightedDepth = value;
   }

   public final void setWeightedSpeed(double value) {
      this.weightedSpeed = value;
   }

   public final void setWeightedSpeedUnit(String value) {
      this.weightedSpeedUnit = value;
   }

   public final void setWetMass(double value) {
      this.wetMass = value;
   }

   public final void setWetMassUnit(String value) {
      this.wetMassUnit = value;
   }

   public final void setAreaSliceValue(double value) {
      this.areaSliceValue = value;
   }

   public final void setAreaUnit(String value) {
      this.areaUnit = value;
   }

   public final void setAreaValue(double value) {
      this.areaValue = value;
   }

   public final void setAverageDepthUnit(String value) {
      this.averageDepthUnit = value;
   }

   public final void setAverageMaterialUnit(String value) {
      this.averageMaterialUnit = value;
   }

   public final void setAverageWetMassUnit(String value) {
      this.averageWetMassUnit = value;
   }

   public final void setAverageYieldUnit(String value) {
      this.averageYieldUnit = value;
   }

   public final void setLabel(String value) {
      this.label = value;
   }

   public final void setFieldOperationId(String value) {
      this.fieldOperationId = value;
   }

   public final void setSelected(boolean value) {
      this.selected = value;
   }

   public final void setId(String value) {
      this.id = value;
   }

   public final void setLastOperationDate(DateTime value) {
      this.lastOperationDate = value;
   }

   public final void setPassName(String value) {
      this.passName = value;
   }

   public final void setProductAreaUnit(String value) {
      this.productAreaUnit = value;
   }

   public final void setProductAreaValue(double value) {
      this.productAreaValue = value;
   }

   public final void setProductAverageMaterialUnit(String value) {
      this.productAverageMaterialUnit = value;
   }

   public final void setProductTotalMaterial(double value) {
      this.productTotalMaterial = value;
   }

   public final void setProductTotalMaterialUnit(String value) {
      this.productTotalMaterialUnit = value;
   }

   public final void setSummaryProductName(String value) {
      this.summaryProductName = value;
   }

   public final void setTotalMaterialSliceValue(double value) {
      this.totalMaterialSliceValue = value;
   }

   public final void setTotalMaterialUnit(String value) {
      this.totalMaterialUnit = value;
   }

   public final void setTotalMaterialValue(double value) {
      this.totalMaterialValue = value;
   }

   public final void setTotalMoisture(double value) {
      this.totalMoisture = value;
   }

   public final void setTotalYield(double value) {
      this.totalYield = value;
   }
}
