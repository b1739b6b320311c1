package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.my.carocushion.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * materialThemeOverlay 속성으로 테마 오버레이를 적용하는 유틸입니다.
 */
public abstract class ThemeOverlays {

    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /** AttributeSet의 materialThemeOverlay 속성으로 테마 오버레이 컨텍스트를 만듭니다. */
    public static Context wrap(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        // An empty array means no extra styles are applied, so only the overlay and any theme
        // attribute take effect.
        return wrapWithStyles(context, attrs, defStyleAttr, defStyleRes, new int[0]);
    }

    /** AttributeSet의 materialThemeOverlay 속성으로 테마 오버레이 컨텍스트를 만들고, 추가 속성이 가리키는 스타일도 적용합니다. */
    public static Context wrapWithStyles(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            int[] overlayAttrResId
    ) {
        int[] attributeArray = overlayAttrResId;
        // Only materialThemeOverlay is read here. A result of 0 means no overlay is set, and the
        // context is then returned unchanged.
        TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);

        int themeOverlayResourceId = a.getResourceId(0, 0);
        a.recycle();

        // A context that is already a ContextThemeWrapper whose theme resource equals this overlay
        // id is returned as is, so the same overlay is never stacked twice.
        final boolean existingOverlayApplied =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResourceId;

        // 이미 동일 오버레이 컨텍스트로 래핑된 상태면 중복 래핑하지 않습니다.
        if (themeOverlayResourceId != 0 && existingOverlayApplied == false) {
            ContextThemeWrapper overlayContext = new ContextThemeWrapper(context, themeOverlayResourceId);
            // Style ids are all read from the original context before any is applied. They are
            // then applied in array order with force=true, so a later entry overrides an earlier
            // one.
            final int[] resources = new int[attributeArray.length];
            if (attributeArray.length > 0) {
                TypedArray themeAttributes = context.obtainStyledAttributes(
                        attrs, attributeArray, defStyleAttr, defStyleRes);
                for (int i = 0; i < attributeArray.length; i++) {
                    resources[i] = themeAttributes.getResourceId(i, 0);
                }
                themeAttributes.recycle();
            }
            for (int i = 0; i < resources.length; i++) {
                int attributeResourceId = resources[i];
                // An attribute that resolves to 0 is skipped rather than applied.
                if (attributeResourceId != 0) {
                    overlayContext.getTheme().applyStyle(attributeResourceId, true);
                }
            }

            // `android:theme` 또는 `theme` 속성 값을 오버레이 위에 적용합니다. `android:theme`이 우선합니다.
            TypedArray rawA = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int rawAndroidTheme = rawA.getResourceId(0, 0);
            int rawTheme = rawA.getResourceId(1, 0);
            rawA.recycle();

            int theme = (rawAndroidTheme != 0) ? rawAndroidTheme : rawTheme;
            if (theme != 0) {
                overlayContext.getTheme().applyStyle(theme, true);
            }

            return overlayContext;
        }

        return context;
    }
}
