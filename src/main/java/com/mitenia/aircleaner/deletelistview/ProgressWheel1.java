/*
 * Draws a circular gauge: a filled disc, two contour rings, and a run of short coloured ticks
 * around the rim whose count follows the progress value, with centred text on top. Sizes and
 * colours come from the ProgressWheel styleable attributes in the constructor. The layout
 * rectangles are recomputed in onSizeChanged, which then loads the current fields into the shared
 * Paint objects. onMeasure keeps the content area square, and calculateBounds centres a square
 * inside whatever size the view finally gets. Callers drive it through setProgress or
 * incrementProgress, both of which request a redraw, and onDraw reads progress as a count of
 * degrees out of 360.
 */
package com.mitenia.aircleaner.deletelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.mitenia.aircleaner.R;

public class ProgressWheel1 extends View {

    /**
     * Last size passed to onSizeChanged; calculateBounds reads these to find the largest centred
     * square.
     */
    private int viewHeight = 0;
    private int viewWidth = 0;

    private int radius  = 100;
    private int circleRadius = 80;
    private int barLength = 60;
    private int barWidth = 20;
    private int rimWidth = 20;
    private int textSize = 20;
    /**
     * Stroke width of both contour rings; at 0 Android draws a one-pixel hairline.
     */
    private float contourSize = 0f;
    /**
     * These four hold the computed insets of the centred square, not the XML padding, and the
     * getPadding overrides below return them.
     */
    private int paddingTop = 5;
    private int paddingBottom = 5;
    private int paddingLeft = 5;
    private int paddingRight = 5;

    private int barColor = 0xAA000000;
    private int contourColor = 0xFFFFFFFF;
    private int circleColor = 0xFF2196F3;
    private int rimColor = 0xAADDDDDD;
    private int textColor = 0xFFFFFFFF;

    private Paint barPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint rimPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint contourPaint = new Paint();

    private RectF outerBounds = new RectF();
    private RectF progressBounds = new RectF();
    private RectF contourBounds = new RectF();
    private RectF innerBounds = new RectF();

    private int spinSpeed = 2;
    private int delayMillis = 0;

    /**
     * Progress in degrees: drawTicks draws one tick per 5 degrees below this value, and
     * incrementProgress wraps it after 360.
     */
    int progress = 0;
    boolean indeterminate = false;
    private String text = "";
    /**
     * Lines of the current text, split on newline by setText; onDraw draws each of them.
     */
    private String[] textLines = {};

    /**
     * Attributes are read here, but the Paints are only loaded from them once onSizeChanged runs
     * setupPaints, so until the first layout the paints keep their defaults unless a setter
     * changes them.
     */
    public ProgressWheel1(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attribs =
                context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        readAttributes(attribs);
    }

    // Tick color for the given angle, stepping every 10 degrees
    private Paint paintForProgress(int angle){
        // The first band checks only an upper bound and the last only a lower bound, so negative
        // angles get the first color and angles of 340 and above the last.
        Paint paint = new Paint();

        // The checks are independent ifs whose ranges do not overlap, so exactly one colour is set
        // for any int angle; drawTicks passes multiples of 5 from 0 upward.
        if(angle <10){
            paint.setColor(0xFF69009D);
        }
        if(angle>=10 && angle<20){
            paint.setColor(0xFF740091);
        }
        if(angle>=20&&angle<30){
            paint.setColor(0xFF840081);
        }
        if(angle>=30&&angle<40){
            paint.setColor(0xFF96006E);
        }
        if(angle>=40&&angle<50){
            paint.setColor(0xFFAA0059);
        }
        if(angle>=50&&angle<60){
            paint.setColor(0xFFBF0042);
        }
        if(angle>=60&&angle<70){
            paint.setColor(0xFFD3002E);
        }

        if(angle>=70&&angle<80){
            paint.setColor(0xFFE5001B);
        }
        if(angle>=80&&angle<90){
            paint.setColor(0xFFF4000C);
        }
        if(angle>=90&&angle<100){
            paint.setColor(0xFFFF0100);
        }
        if(angle>=100&&angle<110){
            paint.setColor(0xFFFF0900);
        }
        if(angle>=110&&angle<120){
            paint.setColor(0xFFFF1400);
        }
        if(angle>=120&&angle<130){
            paint.setColor(0xFFFF2200);
        }
        if(angle >= 130 && angle<140){
            paint.setColor(0xFFFF3000);
        }
        if(angle>=140&&angle<150){
            paint.setColor(0xFFFF4000);
        }
        if(angle>=150&&angle<160){
            paint.setColor(0xFFFF6300);
        }
        if(angle>=160&&angle<170){
            paint.setColor(0xFFFF7200);
        }
        if(angle>=170&&angle<180){
            paint.setColor(0xFFFF8200);
        }
        if(angle>=180&&angle<190){
            paint.setColor(0xFFFF9000);
        }
        if(angle>=190&&angle<200){
            paint.setColor(0xFFFFA000);
        }
        if(angle>=200&&angle<210){
            paint.setColor(0xFFFFB000);
        }
        if(angle>=210&&angle<220){
            paint.setColor(0xFFFFC000);
        }
        if(angle>=220&&angle<230){
            paint.setColor(0xFFFFD100);
        }
        if(angle>=230&&angle<240){
            paint.setColor(0xFFFFDE00);
        }
        if(angle>=240&&angle<250){
            paint.setColor(0xFFFFEC00);
        }
        if(angle>=250&&angle<260){
            paint.setColor(0xFFFFF700);
        }
        if(angle>=260&&angle<270){
            paint.setColor(0xFFFEFF00);
        }
        if(angle>=270&&angle<280){
            paint.setColor(0xFFECFF00);
        }
        if(angle>=280&&angle<290){
            paint.setColor(0xFFD5FF00);
        }
        if(angle>=290&&angle<300){
            paint.setColor(0xFFB8FF00);
        }
        if(angle>=300&&angle<310){
            paint.setColor(0xFF98FF00);
        }
        if(angle>=310&&angle<320){
            paint.setColor(0xFF77FF01);
        }
        if(angle>=320&&angle<330){
            paint.setColor(0xFF57FF00);
        }
        if(angle>=330&&angle<340){
            paint.setColor(0xFF39FF00);
        }
        if(angle>=340){
            paint.setColor(0xFF22FF00);
        }
        return paint;
    }
    /**
     * Each value falls back to the field's current default when the attribute is absent;
     * dimensions are truncated to int, so 12.7 px becomes 12.
     */
    private void readAttributes(TypedArray attributes) {

        barWidth =  (int) attributes.getDimension(R.styleable.ProgressWheel_barWidth, barWidth);
        rimWidth =  (int) attributes.getDimension(R.styleable.ProgressWheel_rimWidth, rimWidth);

        // spinSpeed is read as a dimension, so a value given in dp is converted to pixels before
        // truncation.
        spinSpeed = (int) attributes.getDimension(R.styleable.ProgressWheel_spinSpeed, spinSpeed);

        delayMillis = attributes.getInteger(R.styleable.ProgressWheel_delayMillis, delayMillis);
        if (delayMillis < 0){
            delayMillis = 0;
        }

        barColor = attributes.getColor(R.styleable.ProgressWheel_barColor, barColor);

        barLength = (int) attributes.getDimension(R.styleable.ProgressWheel_barLength, barLength);


        textSize = (int) attributes.getDimension(R.styleable.ProgressWheel_textSize, textSize);
        textColor = attributes.getColor(R.styleable.ProgressWheel_textColor, textColor);

        // Only an explicit text attribute replaces the empty default; otherwise textLines stays
        // empty and onDraw draws no text.
        if(attributes.hasValue(R.styleable.ProgressWheel_text)) setText(attributes.getString(R.styleable.ProgressWheel_text));

        rimColor = attributes.getColor(R.styleable.ProgressWheel_rimColor , rimColor);

        circleColor = attributes.getColor(R.styleable.ProgressWheel_circleColor, circleColor);

        contourColor = attributes.getColor(R.styleable.ProgressWheel_contourColor, contourColor);
        contourSize = attributes.getDimension(R.styleable.ProgressWheel_contourSize, contourSize);

        // The TypedArray goes back to the system here, so it must not be read after this call.
        attributes.recycle();
    }

    /**
     * Ticks start at 12 o'clock and advance clockwise, since x adds sin and y subtracts cos on a
     * downward y axis. Each tick runs inward from the rectangle's half-width r by barWidth/2, an
     * integer division. Example: rate 12 draws ticks at 0, 5 and 10 degrees; with rf 200 wide and
     * barWidth 20, r is 100 and innerR 90, so each tick is 10 px long.
     */
    private void drawTicks(Canvas canvas,RectF rf,float rate){
        Paint tickPaint = new Paint();
        float top = rf.top;
        float left = rf.left;
        float right = rf.right;
        float bottom = rf.bottom;
        float r = (right-left)/2;
        float innerR=r-(float)(barWidth/2);
        float cx=(left+right)/2;
        float cy=(top+bottom)/2;
        // With rate 360 the last tick is at 355, giving 72 ticks for one full turn; a rate of 0 or
        // below draws none.
        for(int i=0;i<rate;i+=5){
            float startX= (float) (cx+r*Math.sin(i*Math.PI/180));
            float startY= (float) (cy-r*Math.cos(i*Math.PI/180));
            float endX= (float) (cx+innerR*Math.sin(i*Math.PI/180));
            float endY= (float) (cy-innerR*Math.cos(i*Math.PI/180));
            // Every tick gets a fresh Paint from paintForProgress, so stroke width and
            // antialiasing have to be set again on each one.
            tickPaint= paintForProgress(i);
            tickPaint.setAntiAlias(true);
            tickPaint.setStrokeWidth(5);
            canvas.drawLine(endX, endY, startX, startY, tickPaint);
        }
    }

    /**
     * Copies the current colour and size fields into the shared Paints; onSizeChanged calls it
     * after calculateBounds, and the setters below patch single paint properties in between.
     */
    private void setupPaints() {
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setStyle(Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        contourPaint.setColor(contourColor);
        contourPaint.setAntiAlias(true);
        contourPaint.setStyle(Style.STROKE);
        contourPaint.setStrokeWidth(contourSize);

    }

    /**
     * Builds four nested rectangles from the centred square: outerBounds at the insets,
     * progressBounds barWidth inside it, innerBounds another barWidth in, and contourBounds
     * halfway between outer and progress. viewWidth and viewHeight must already hold the new size.
     */
    private void calculateBounds() {
        int sideLength = Math.min(viewWidth, viewHeight);


        // The view's own padding (set in XML) is read through super, because the getters below
        // return these fields. Example: a 300x200 view with paddingLeft 5 gives sideLength 200 and
        // paddingLeft 50 + 5 = 55, however often the size changes.
        paddingTop = (viewHeight - sideLength)/2 + super.getPaddingTop();
        paddingBottom = (viewHeight - sideLength)/2 + super.getPaddingBottom();
        paddingLeft = (viewWidth - sideLength)/2 + super.getPaddingLeft();
        paddingRight = (viewWidth - sideLength)/2 + super.getPaddingRight();

        int width = getWidth();
        int height = getHeight();

        outerBounds = new RectF(paddingLeft,
                paddingTop,
                width - paddingRight,
                height - paddingBottom);

        progressBounds = new RectF(paddingLeft + barWidth,
                paddingTop + barWidth,
                width - paddingRight - barWidth,
                height - paddingBottom  - barWidth);
        innerBounds = new RectF(
                progressBounds.left + barWidth,
                progressBounds.top + barWidth,
                progressBounds.right -barWidth,
                progressBounds.bottom - barWidth
        );
        contourBounds = new RectF(
                progressBounds.left - (barWidth/2),
                progressBounds.top - (barWidth/2),
                progressBounds.right + (barWidth/2),
                progressBounds.bottom + (barWidth/2)
        );
        // Example: width 200, paddingRight 5 and barWidth 20 give radius (200 - 5 - 20) / 2 = 87
        // by integer division, and circleRadius 87 - 20 + 1 = 68, which getCircleRadius returns.
        radius = ((width-paddingRight-barWidth)/2);

        circleRadius = radius - barWidth + 1;
    }

    /**
     * Advances one degree and shows the result as a rounded percentage of 360. Example: progress
     * 89 becomes 90 and the text "25"; 360 becomes 361, which wraps to 0 and shows "0".
     * postInvalidate lets this run off the UI thread.
     */
    public void incrementProgress() {
        indeterminate = false;

        progress++;
        if (progress > 360) {
            progress = 0;
        }

        setText(""+Math.round(progress/360f*100f));
        this.postInvalidate();
    }

    public int getBarColor() {
        return barColor;
    }

    public int getBarLength() {
        return barLength;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getContourColor() {
        return contourColor;
    }

    public float getContourSize() {
        return contourSize;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    /**
     * Callers see the centred-square insets here, not the padding set on the view.
     */
    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    public int getRimColor() {
        return rimColor;
    }

    /**
     * The rim shader lives only on rimPaint, so setupPaints, which sets colour and width, leaves
     * it in place.
     */
    public Shader getRimShader() {
        return rimPaint.getShader();
    }

    public int getRimWidth() {
        return rimWidth;
    }

    public int getSpinSpeed() {
        return spinSpeed;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Layers are drawn in order: the filled disc first, then both contour rings over it, then the
     * ticks, and the text last so it stays on top. circlePaint uses FILL, so the 360-degree arc
     * without centre still paints a whole disc.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(progressBounds, 90, 360, false, circlePaint);
        canvas.drawArc(contourBounds, 90, 360, false, contourPaint);

        canvas.drawArc(innerBounds, 90, 360, false, contourPaint);

        drawTicks(canvas, progressBounds, progress);


        // Baseline offset that centres the text box vertically. Example: ascent -15 and descent 5
        // give height 20 and offset 10 - 5 = 5, so the baseline sits 5 px below centre and the
        // glyphs span 10 px above to 10 px below it.
        float textHeight = textPaint.descent() - textPaint.ascent();
        float verticalTextOffset = (textHeight / 2) - textPaint.descent();

        // Each line is centred horizontally on its own measured width; all lines share the same
        // baseline.
        for (String line : textLines) {
            float horizontalTextOffset = textPaint.measureText(line) / 2;
            canvas.drawText(line, this.getWidth()/2 - horizontalTextOffset,
                    this.getHeight()/2 + verticalTextOffset, textPaint);
        }
    }

    /**
     * Shrinks the measured size so the area inside the padding is square. Example: 300x200 with
     * padding 10 on every side leaves 280x180, so the view asks for 180 + 20 = 200 in both
     * directions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int viewWidth    = getMeasuredWidth();
        int viewHeight   = getMeasuredHeight();

        int availableWidth  = viewWidth - super.getPaddingLeft() - super.getPaddingRight();
        int availableHeight = viewHeight - super.getPaddingTop() - super.getPaddingBottom();

        int newDimensions = Math.min(availableWidth, availableHeight);

        setMeasuredDimension(newDimensions + super.getPaddingLeft() + super.getPaddingRight(), newDimensions + super.getPaddingTop() + super.getPaddingBottom());
    }

    /**
     * Bounds and paints are rebuilt only here, bounds first, followed by a redraw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        calculateBounds();
        setupPaints();
        this.invalidate();
    }

    /**
     * Each paint setter updates the field and the Paint at once, so the change shows on the next
     * draw without waiting for setupPaints.
     */
    public void setBarColor(int barColor) {
        this.barColor = barColor;
        if (barPaint != null){
            this.barPaint.setColor(this.barColor);
        }
    }

    public void setBarLength(int barLength) {
        this.barLength = barLength;
    }

    /**
     * Only the stroke width changes here; the rectangles keep the old barWidth until
     * calculateBounds runs on the next size change.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        if (barPaint != null){
            this.barPaint.setStrokeWidth(this.barWidth);
        }
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        if (circlePaint != null){
            this.circlePaint.setColor(this.circleColor);
        }
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setContourColor(int contourColor) {
        this.contourColor = contourColor;
        if (contourPaint != null){
            this.contourPaint.setColor(this.contourColor);
        }
    }

    public void setContourSize(float contourSize) {
        this.contourSize = contourSize;
        if (contourPaint != null){
            this.contourPaint.setStrokeWidth(this.contourSize);
        }
    }

    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * calculateBounds rewrites these fields on the next size change from the view's own padding.
     */
    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * No range is enforced and the text is not updated, unlike incrementProgress; a value above
     * 360 draws ticks past a full turn, over the first ones.
     */
    public void setProgress(int i) {
        indeterminate = false;
        this.progress = i;
        this.postInvalidate();
    }
    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        if (rimPaint != null){
            this.rimPaint.setColor(this.rimColor);
        }
    }

    public void setRimShader(Shader shader) {
        this.rimPaint.setShader(shader);
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
        if (rimPaint != null){
            this.rimPaint.setStrokeWidth(this.rimWidth);
        }
    }

    public void setSpinSpeed(int spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    /**
     * A text with no newline gives one line, and the empty string still yields a single empty
     * line.
     */
    public void setText(String text) {
        this.text = text;
        this.textLines = this.text.split("\n");
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (textPaint != null){
            this.textPaint.setColor(this.textColor);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (textPaint != null){
            this.textPaint.setTextSize(this.textSize);
        }
    }
}
