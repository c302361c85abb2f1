/*
 * Warps the image with a circular bulge on the GPU: the fragment shader pulls sample coordinates
 * inside radius toward center, by an amount set by scale and corrected for aspect ratio. onInit
 * looks up the uniform locations once the program is linked. onDrawArraysPre pushes the current
 * field values before each draw, so changing radius, scale or center affects the next frame.
 */
package app.tune.ui;

import android.graphics.PointF;
import android.opengl.GLES20;

public final class BulgeDistortionFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {
    public float aspectRatio;
    public int aspectRatioXLocation;
    public int aspectRatioYLocation;
    public int centerLocation;
    public float radius;
    public int radiusLocation;
    public float scale;
    public int scaleLocation;
    public PointF center;

    public BulgeDistortionFilter(float radius, float scale, PointF center) {
        // Inside the radius the shader samples at center + offset * (1 - ((radius - dist) /
        // radius) * scale)^2. With scale 0.5, a pixel at the centre gets factor 0.25, magnifying
        // that area; at dist = radius the factor is 1, so the edge joins the untouched image.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nuniform highp float aspectRatioX;\nuniform highp float aspectRatioY;\nuniform highp vec2 center;\nuniform highp float radius;\nuniform highp float scale;\n\nvoid main()\n{\nhighp vec2 textureCoordinateToUse = vec2(textureCoordinate.x *  aspectRatioX, textureCoordinate.y *  aspectRatioY);\nhighp vec2 centerToUse = vec2(center.x * aspectRatioX, center.y *  aspectRatioY  );\nhighp float dist = distance(centerToUse, textureCoordinateToUse);\n\nif (dist < radius)\n{\ntextureCoordinateToUse -= centerToUse;\nhighp float percent = 1.0 - ((radius - dist) / radius) * scale;\npercent = percent * percent;\n\ntextureCoordinateToUse = textureCoordinateToUse * percent;\ntextureCoordinateToUse += centerToUse;\n}\n\ntextureCoordinateToUse = vec2(textureCoordinateToUse.x / aspectRatioX  , textureCoordinateToUse.y / aspectRatioY);\n\ngl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );    \n}\n");
        this.radius = radius;
        this.scale = scale;
        // The PointF is kept by reference, so later changes to the caller's object reach the next
        // frame. It is compared with textureCoordinate, so it is in texture coordinates.
        this.center = center;
    }

    @Override
    public final void onInit() {
        // super.onInit() must run first so getProgram() names the linked program the uniform
        // locations come from.
        super.onInit();
        // Each name must match a uniform in the fragment shader; GL returns -1 for an unknown
        // name, and writes to location -1 are ignored.
        this.scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
        this.radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        this.centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        this.aspectRatioXLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatioX");
        this.aspectRatioYLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatioY");
    }

    @Override
    public final void onDrawArraysPre() {
        setFloat(radiusLocation, radius);

        setFloat(scaleLocation, scale);
        
        setPoint(centerLocation, center);
        
        setAspectRatio(aspectRatio);
        // The library runs queued uniform writes before this call, so they are run here too:
        // otherwise each frame, the first of a new filter included, drew with the last values.
        runPendingOnDrawTasks();
    }

  public final void setAspectRatio(final float aspectRatio) {
        this.aspectRatio = aspectRatio;
        
        // The larger of the two factors is always 1: a ratio of 0.5 sends 0.5 for X and 1 for Y,
        // and a ratio of 2 sends 1 for X and 0.5 for Y.
        if (aspectRatio < 1.0F) {
            setFloat(aspectRatioXLocation, aspectRatio);
            setFloat(aspectRatioYLocation, 1.0F);
        } else {
            setFloat(aspectRatioXLocation, 1.0F);
            setFloat(aspectRatioYLocation, 1.0F / aspectRatio);
        }
    }
}
