/*
 * Reads a selector XML resource into a state-dependent shape description. fromXmlResource opens
 * the resource named by a styled attribute and looks for its root start tag. When that tag is
 * selector, it hands the parser to parseItems, which adds one state spec and one
 * ShapeAppearanceModel per item child to a StateListShapeAppearanceModel.Builder. The filled
 * builder is then copied into an immutable ShapeStateList. resolveShape folds any per-corner
 * overrides into the default shape, and needsCornerClip reports whether more than one state or
 * corner size is involved.
 */
package app.shape;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.StateListCornerSize;
import com.google.android.material.shape.StateListShapeAppearanceModel;
import com.my.carocushion.R;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public final class ShapeStateList {
   /**
    * Number of state entries the builder held; fromXmlResource only creates an instance when this
    * is non-zero.
    */
   public final int size;
   public final ShapeAppearanceModel defaultShape;
   public final ShapeAppearanceModel[] stateShapes;
   public final int[][] stateSpecs;
   /**
    * Each corner field may be null, meaning that corner has no override; resolveShape and
    * needsCornerClip skip null corners.
    */
   public final StateListCornerSize topLeftCorner;
   public final StateListCornerSize topRightCorner;
   public final StateListCornerSize bottomLeftCorner;
   public final StateListCornerSize bottomRightCorner;

   public ShapeStateList(StateListShapeAppearanceModel.Builder builder) {
      this.size = builder.stateCount;
      this.defaultShape = (ShapeAppearanceModel)builder.defaultShape;
      this.stateSpecs = (int[][])builder.stateSpecs;
      this.stateShapes = (ShapeAppearanceModel[])builder.shapeAppearanceModels;
      this.topLeftCorner = (StateListCornerSize)builder.topLeftCornerSizeOverride;
      this.topRightCorner = (StateListCornerSize)builder.topRightCornerSizeOverride;
      this.bottomLeftCorner = (StateListCornerSize)builder.bottomLeftCornerSizeOverride;
      this.bottomRightCorner = (StateListCornerSize)builder.bottomRightCornerSizeOverride;
   }

   public static void parseItems(StateListShapeAppearanceModel.Builder builder, Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
      // Children of the element the parser stands on are one level deeper, and only start tags at
      // that depth are read as items.
      int innerDepth = parser.getDepth() + 1;

      int type;
      int depth;
      // In XmlPullParser, 1 is END_DOCUMENT and 3 is END_TAG. The loop stops at the end tag that
      // drops below innerDepth, which closes the starting element, or at the end of the document,
      // so deeper nested content is passed over without leaving the selector.
      while ((type = parser.next()) != 1 && ((depth = parser.getDepth()) >= innerDepth || type != 3)) {
         if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
            Resources resources = context.getResources();
            int[] styleable = com.google.android.material.R.styleable.MaterialShape;
            TypedArray array;
            // Without a theme, attributes are read from the resources alone, so theme attribute
            // references are not resolved.
            if (theme == null) {
               array = resources.obtainAttributes(attrs, styleable);
            } else {
               array = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
            }

            // The model is built from the resource ids at styleable indices 0 and 1, each 0 when
            // its attribute is absent.
            ShapeAppearanceModel shape = ShapeAppearanceModel.builder(context, array.getResourceId(0, 0), array.getResourceId(1, 0)).build();
            // A TypedArray must be recycled once read and must not be used afterwards.
            array.recycle();
            int attributeCount = attrs.getAttributeCount();
            // Sized for the case where every attribute is a state; StateSet.trimStateSet cuts the
            // array to stateCount below.
            int[] stateSpec = new int[attributeCount];
            int stateCount = 0;

            // Every attribute except the shape appearance ones is a state; unset states are stored negated.
            for(int index = 0; index < attributeCount; ++index) {
               int attrId = attrs.getAttributeNameResource(index);
               if (attrId != R.attr.shapeAppearance && attrId != R.attr.shapeAppearanceOverlay) {
                  int nextCount = stateCount + 1;
                  if (!attrs.getAttributeBooleanValue(index, false)) {
                     attrId = -attrId;
                  }

                  stateSpec[stateCount] = attrId;
                  stateCount = nextCount;
               }
            }

            // Example: an item with shapeAppearance, state_pressed="true" and
            // state_enabled="false" fills a 3-slot array with {state_pressed, -state_enabled},
            // which is trimmed to length 2.
            builder.addStateShapeAppearanceModel(StateSet.trimStateSet(stateSpec, stateCount), shape);
         }
      }

   }

   public static ShapeStateList fromXmlResource(Context context, TypedArray attributes, int index) {
      int resourceId = attributes.getResourceId(index, 0);
      // Only a non-zero id whose resource type is xml is parsed; a missing reference or a resource
      // of any other type yields null.
      if (resourceId != 0 && Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
         StateListShapeAppearanceModel.Builder builder = new StateListShapeAppearanceModel.Builder();
         builder.i();

         // Try-with-resources closes the parser on every path, including the exceptions caught
         // below.
         try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);

            while(true) {
               int type = parser.next();
               // Events other than a start tag (2) or end of document (1) are skipped. Reaching
               // the end first means the file has no root element, which throws into the catch
               // block.
               if (type == 2 || type == 1) {
                  if (type == 2) {
                     // A root other than selector adds no items to the builder.
                     if (parser.getName().equals("selector")) {
                        parseItems(builder, context, parser, attrs, context.getTheme());
                     }
                  } else {
                     throw new XmlPullParserException("No start tag found");
                  }
                  break;
               }
            }
         } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            // A missing resource, malformed XML and I/O errors are all caught here, so the return
            // value depends only on builder.stateCount.
            builder.i();
         }

         return builder.stateCount != 0 ? new ShapeStateList(builder) : null;
      } else {
         return null;
      }
   }

   public final ShapeAppearanceModel resolveShape() {
      ShapeAppearanceModel shape = this.defaultShape;
      StateListCornerSize bottomRight = this.bottomRightCorner;
      StateListCornerSize bottomLeft = this.bottomLeftCorner;
      StateListCornerSize topRight = this.topRightCorner;
      StateListCornerSize topLeft = this.topLeftCorner;
      // With no overrides, defaultShape itself is returned unchanged.
      if (topLeft == null && topRight == null && bottomLeft == null && bottomRight == null) {
         return shape;
      } else {
         // Each non-null override replaces only its own corner with that override's
         // defaultCornerSize. For example, if only topLeft is set, only the top-left corner
         // differs from defaultShape.
         ShapeAppearanceModel.Builder builder = shape.toBuilder();
         if (topLeft != null) {
            builder.setTopLeftCornerSize(topLeft.defaultCornerSize);
         }

         if (topRight != null) {
            builder.setTopRightCornerSize(topRight.defaultCornerSize);
         }

         if (bottomLeft != null) {
            builder.setBottomLeftCornerSize(bottomLeft.defaultCornerSize);
         }

         if (bottomRight != null) {
            builder.setBottomRightCornerSize(bottomRight.defaultCornerSize);
         }

         return builder.build();
      }
   }

   // True when the shape or any corner depends on more than one state.
   public final boolean needsCornerClip() {
      // A size above 1 returns true at once. Otherwise the corners are checked in the order
      // top-left, top-right, bottom-left, bottom-right, and the first one with stateCount above 1
      // gives true. Example: size 1, topLeft null and topRight with stateCount 2 returns true.
      if (this.size <= 1) {
         StateListCornerSize corner = this.topLeftCorner;
         if (corner == null || corner.stateCount <= 1) {
            corner = this.topRightCorner;
            if (corner == null || corner.stateCount <= 1) {
               corner = this.bottomLeftCorner;
               if (corner == null || corner.stateCount <= 1) {
                  corner = this.bottomRightCorner;
                  if (corner == null || corner.stateCount <= 1) {
                     return false;
                  }
               }
            }
         }
      }

      return true;
   }
}
