/*
 * Draws a Wi-Fi signal chart in which each access point is a half-ellipse. Its width covers the
 * AP's frequency range and its height shows a signal level between -20 and -100 dBm, with channel
 * numbers along the bottom. Callers fill AccessPoint objects, either from a ScanResult through
 * obtain or through the setters, and pass them to setWiFiAps. That method wraps each one in an
 * AnimatedAp that continues from the on-screen level of any shown AP with the same SSID, recycles
 * the previous wrappers, and rebuilds the channel list and merged ranges in updateChannels. onDraw
 * then redraws every 16 ms while shown so bars glide toward their targets, and both nested classes
 * reuse instances through static pools shared by every instance of this view.
 */
package com.zennora.analyzer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zennora.analyzer.data.FrequencyPair;
import com.zennora.analyzer.utils.UniqueArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class SignalGraphicsView extends View {
	public SignalGraphicsView(Context context) {
		super(context);
	}

	public SignalGraphicsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SignalGraphicsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	//每个channel offset范围
	private static Map<FrequencyPair<Integer, Integer>, Integer> channelByFrequency = new HashMap<FrequencyPair<Integer, Integer>, Integer>();
	static {
		// Static lookup from a frequency range to a channel number, read by fromScanResult to set
		// an AP's range and channel; several ranges overlap or nest, e.g. 5170–5250 contains
		// 5190–5210.
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2402, 2422), 1);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2407, 2427), 2);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2412, 2432), 3);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2417, 2437), 4);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2422, 2442), 5);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2427, 2447), 6);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2432, 2452), 7);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2437, 2457), 8);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2442, 2462), 9);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2447, 2467), 10);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2452, 2472), 11);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2457, 2477), 12);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2462, 2482), 13);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(2474, 2494), 14);

		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5030, 5040), 7);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5030, 5050), 8);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5040, 5050), 9);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5050, 5060), 11);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5050, 5070), 12);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5070, 5090), 16);

		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5160, 5180), 34);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5170, 5190), 36);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5170, 5210), 38);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5190, 5210), 40);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5170, 5250), 42);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5210, 5230), 44);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5210, 5250), 46);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5230, 5250), 48);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5170, 5330), 50);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5250, 5270), 52);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5250, 5290), 54);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5270, 5290), 56);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5250, 5330), 58);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5290, 5310), 60);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5290, 5330), 62);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5310, 5330), 64);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5490, 5510), 100);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5510, 5530), 104);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5490, 5570), 106);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5530, 5550), 108);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5530, 5570), 110);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5550, 5570), 112);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5490, 5650), 114);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5570, 5590), 116);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5570, 5610), 118);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5590, 5610), 120);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5570, 5650), 122);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5610, 5630), 124);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5610, 5650), 126);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5630, 5650), 128);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5650, 5670), 132);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5650, 5690), 134);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5670, 5690), 136);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5650, 5730), 138);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5690, 5710), 140);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5690, 5730), 142);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5710, 5730), 144);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5735, 5755), 149);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5735, 5775), 151);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5755, 5775), 153);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5735, 5815), 155);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5775, 5795), 157);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5775, 5815), 159);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5795, 5815), 161);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(5815, 5835), 165);

		channelByFrequency.put(new FrequencyPair<Integer, Integer>(4910, 4920), 183);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(4910, 4930), 184);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(4920, 4930), 185);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(4930, 4940), 187);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(4930, 4950), 188);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(4940, 4950), 189);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(4950, 4970), 192);
		channelByFrequency.put(new FrequencyPair<Integer, Integer>(4970, 4990), 196);
	}

	public static class AccessPoint {
		private static Queue<AccessPoint> pool = new LinkedBlockingQueue<AccessPoint>();

		/**
		 * Takes an instance from the pool or creates one; with a null ScanResult the object keeps
		 * its current fields (zeros and the default colour when new, the recycle values when
		 * pooled), so the setters can fill it instead.
		 */
		public static AccessPoint obtain(ScanResult sr) {
			AccessPoint ap = pool.poll();
			if (ap == null) {
				ap = new AccessPoint();
			}

			if (sr != null) {
				ap.fromScanResult(sr);
			}

			return ap;
		}

		private AccessPoint() {
		}

		/**
		 * Called only from AnimatedAp.recycle; the object returns to the pool and is cleared, so
		 * any outside reference to it sees reset data and may see it handed out again by a later
		 * obtain.
		 */
		private void recycle() {
			pool.add(this);
			channel = 0;
			frequencyStart = 0;
			frequencyEnd = 0;
			ssid = null;
			level = -100;
			color = 0xff00ffff;
		}

		private void fromScanResult(ScanResult sr) {
			// Several ranges overlap, so of the entries containing the frequency the one whose
			// centre lies nearest to it decides the channel. If none contains the frequency,
			// channel and range keep their current values, which are 0 on a new or recycled object.
			int nearest = Integer.MAX_VALUE;
			for (Map.Entry<FrequencyPair<Integer, Integer>, Integer> entry : channelByFrequency.entrySet()) {
				FrequencyPair<Integer, Integer> range = entry.getKey();
				// distance is twice the gap between range centre and frequency, kept in integers;
				// e.g. frequency 2437 against 2427–2447 gives |4874 - 4874| = 0, against 2422–2442
				// gives 10. On a tie the first entry found wins, and HashMap iteration order is
				// not defined.
				int distance = Math.abs(range.first + range.second - 2 * sr.frequency);
				if (range.contains(sr.frequency) && distance < nearest) {
					nearest = distance;
					frequencyStart = range.first;
					frequencyEnd = range.second;
					channel = entry.getValue();
				}
			}
			// Levels above -20 are clamped to -20, the top of the chart, e.g. -12 becomes -20;
			// lower values are kept.
			level = sr.level > -20 ? -20 : sr.level;
			ssid = sr.SSID;
		}

		private int channel;
		private int frequencyStart;
		private int frequencyEnd;
		private String ssid;
		private int level;
		/**
		 * Default colour, restored by recycle; drawAccessPoint uses its RGB for both the outline
		 * and the gradient fill.
		 */
		private int color = 0xff00ffff;//AARRGGBB

		public int getChannel() {
			return channel;
		}

		public void setChannel(int channel) {
			this.channel = channel;
		}

		public void setFrequencyStart(int frequencyStart) {
			this.frequencyStart = frequencyStart;
		}

		public void setFrequencyEnd(int frequencyEnd) {
			this.frequencyEnd = frequencyEnd;
		}

		public void setSsid(String ssid) {
			this.ssid = ssid;
		}

		public void setLevel(int level) {
			// Same -20 ceiling as fromScanResult applies.
			this.level = level > -20 ? -20 : level;
		}

		public void setColor(int color) {
			this.color = color;
		}
	}

	/**
	 * Pairs an AccessPoint with animation state: displayLevel is where the bar starts and
	 * updateTime is when the animation toward accessPoint.level began.
	 */
	private static class AnimatedAp {
		private static Queue<AnimatedAp> pool = new LinkedBlockingQueue<AnimatedAp>();

		/**
		 * Pooled like AccessPoint; updateTime is not reset here, setWiFiAps sets it after obtain.
		 */
		public static AnimatedAp obtain(AccessPoint ap) {
			AnimatedAp aap = pool.poll();
			if (aap == null) {
				aap = new AnimatedAp();
			}
			aap.bind(ap);
			return aap;
		}

		private AnimatedAp() {
		}

		/**
		 * Recycling the wrapper also recycles the AccessPoint it holds, so the list passed to
		 * setWiFiAps is owned by the view from then on and is reset on the following update.
		 */
		private void recycle() {
			pool.add(this);
			if (accessPoint != null) {
				accessPoint.recycle();
				accessPoint = null;
			}
			// A new or recycled wrapper starts at -200, below the -100 floor, so an AP seen for
			// the first time rises from under the baseline.
			displayLevel = -200;
			animationDuration = 1000;
		}

		private AccessPoint accessPoint;
		private int displayLevel = -200;//显示的level值，需要转为y距离
		private long animationDuration = 1000;//动画时长
		private long updateTime = 0;//上次更新时间

		/**
		 * Clamps the bound AP's level to -20 in place, which also covers an AP whose level was
		 * never set and is still 0.
		 */
		private void bind(AccessPoint ap) {
			accessPoint = ap;
			if (accessPoint.level > -20) {
				accessPoint.level = -20;
			}
			if (accessPoint.level == 0) {
				accessPoint.level = -200;//级别太低
				animationDuration = 0;//直接显示
			}
		}
	}

	private List<AnimatedAp> accessPoints;

	/**
	 * Replaces the displayed set; a matching SSID makes the new bar continue from the old bar's
	 * level at this moment instead of jumping, and if several old APs match, the last one in the
	 * old list wins. A null list keeps the current set but still rebuilds channels and schedules a
	 * redraw.
	 */
	public void setWiFiAps(List<AccessPoint> aps) {
		if (aps != null) {
			List<AnimatedAp> temp = new ArrayList<AnimatedAp>();
			long time = System.currentTimeMillis();

			for (AccessPoint ap : aps) {
				AnimatedAp aap = AnimatedAp.obtain(ap);

				if (accessPoints != null) {
					for (AnimatedAp eap : accessPoints) {
						if (TextUtils.equals(eap.accessPoint.ssid, ap.ssid)) {
							aap.displayLevel = animatedLevel(eap, time);//从上次的当前level开始变化
						}
					}
				}

				aap.updateTime = System.currentTimeMillis();
				temp.add(aap);
			}
			// Old wrappers are recycled only after every one of them has been read for its current
			// level above.
			if (accessPoints != null) {
				for (AnimatedAp aap : accessPoints) {
					aap.recycle();
				}
			}
			accessPoints = temp;
		}
		// updateChannels sorts accessPoints in place, so the drawing order follows frequencyStart,
		// not the order passed in.
		updateChannels();
		postInvalidate();
	}

	/**
	 * Layout fractions of the measured width (gap, left, right) or height (top, bottom),
	 * multiplied out in drawGrid each frame; e.g. a 950 px wide view gets a 6 px gap and a 60 px
	 * left margin.
	 */
	private float gapRatio = (float) 6 / 950;
	private float leftRatio = (float) 60 / 950;
	private float rightRatio = (float) 0 / 635;
	private float topRatio = (float) 1 / 170;
	private float bottomRatio = (float) 40 / 510;
	//view dimension
	private float viewWidth;
	private float viewHeight;
	private float gap;
	private float leftMargin;
	private float rightMargin;
	private float topMargin;
	private float bottomMargin;
	private Paint paint = new Paint();
	private float textSizeRatio = (float) 5 / 170;
	private float textSize;
	private Rect labelBounds;
	private int firstFrequency;
	private int totalChannelSpan;
	private float pixelsPerMhz;
	private RectF barRect = new RectF();

	/**
	 * Maps an AP's frequencyStart to an x position using the merged ranges from updateChannels; it
	 * relies on drawAccessPoints having set pixelsPerMhz and firstFrequency for the current frame.
	 */
	private float computeX(AccessPoint ap) {
		float x = 0;
		if (channelRanges == null || channelRanges.size() <= 0) {
			return 0;
		} else if (channelRanges.size() == 1) {
			// firstFrequency is the start of the first AP after sorting in updateChannels, which
			// equals the single range's start.
			return leftMargin + gap + (ap.frequencyStart - firstFrequency) * pixelsPerMhz;
		} else {
			x = leftMargin + gap;
			// Ranges are sorted and disjoint, and gaps between them are not drawn, so x adds the
			// full width of each earlier range plus the offset into the range holding the AP.
			// Example: ranges [2402,2432] and [5170,5190], start 5170 gives leftMargin + gap + 30
			// * pixelsPerMhz.
			for (FrequencyPair<Integer, Integer> range : channelRanges) {
				// A start at or below range.first adds no offset, placing the AP at that range's
				// left edge.
				if (ap.frequencyStart < range.second) {
					if (ap.frequencyStart > range.first) {
						x += (ap.frequencyStart - range.first) * pixelsPerMhz;
					}
					break;
				}

				x += (range.second - range.first) * pixelsPerMhz;
			}
		}

		return x;
	}

	/**
	 * Each frame measures, then draws in a fixed order: drawGrid first because it sets the
	 * margins, gap and textSize that later steps read, and drawBorder last so the frame outline
	 * lies over the arcs.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();

		canvas.drawColor(0);
		drawGrid(canvas);
		drawChannelLabels(canvas);
		drawAccessPoints(canvas);
		drawBorder(canvas);

		// Re-posting a redraw every 16 ms while visible is what advances the level animation
		// between setWiFiAps calls.
		if (isShown()) {
			postInvalidateDelayed(16);
		}
	}

	/**
	 * Linear interpolation from displayLevel toward accessPoint.level over animationDuration ms
	 * since updateTime; once that time has passed the target level is returned.
	 */
	private int animatedLevel(AnimatedAp ap, long time) {
		long duration = time - ap.updateTime;//流逝时间
		if (duration > ap.animationDuration) {
			return ap.accessPoint.level;
		}

		// Example: displayLevel -200, target -60, duration 1000 and 250 ms elapsed give (-140 ×
		// 0.75) + -60 = -165.
		return (int)((ap.displayLevel - ap.accessPoint.level ) * (1 - (float)duration/(float)ap.animationDuration) + ap.accessPoint.level);
	}

	private void drawAccessPoints(Canvas canvas) {
		if (accessPoints != null && accessPoints.size() > 0) {
			firstFrequency = accessPoints.get(0).accessPoint.frequencyStart;
			// Usable width divided by the summed span of the merged ranges, so only frequencies
			// covered by some AP take horizontal space.
			pixelsPerMhz = (viewWidth - leftMargin - rightMargin - gap * 2) / totalChannelSpan;

			long time = System.currentTimeMillis();
			for (AnimatedAp ap : accessPoints) {
				if (ap.accessPoint != null && ap.accessPoint.ssid != null) {
					drawAccessPoint(canvas, ap, pixelsPerMhz, time);
				}
			}
		}
	}

	/**
	 * Draws one AP as a half-ellipse: an outline in its colour, then a gradient fill inset by one
	 * pixel, then its SSID on top.
	 */
	private void drawAccessPoint(Canvas canvas, AnimatedAp ap, float pixelsPerMhz, long time) {
		if (ap.accessPoint.level == 0 || TextUtils.isEmpty(ap.accessPoint.ssid)) {
			return;
		}
		int level = animatedLevel(ap, time);
		int w = (int) ((ap.accessPoint.frequencyEnd - ap.accessPoint.frequencyStart) * pixelsPerMhz);
		float x = computeX(ap.accessPoint);
		// Level maps linearly onto the frame: -20 gives topMargin and -100 gives viewHeight -
		// bottomMargin, the grid's bottom; e.g. -60 lands halfway between them.
		float h = (int) (-(level + 20) * (viewHeight - bottomMargin - topMargin) / 80 + topMargin);
		barRect.left = x;
		barRect.top = h;
		barRect.right = barRect.left + w;
		// The bottom is mirrored about the baseline so the ellipse's centre lies on it, and the
		// 180° sweep from 180° draws only the upper half, closed through the centre.
		barRect.bottom = (viewHeight - bottomMargin) * 2 - barRect.top;

		paint.setColor(ap.accessPoint.color);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawArc(barRect, 180, 180, true, paint);

		try {
			barRect.left = barRect.left + 1;
			barRect.top = barRect.top + 1;
			barRect.right = barRect.right - 1;
			// Keeps the AP colour's RGB and replaces its alpha, so the fill fades from partly
			// opaque at the arc top to fully transparent at the baseline.
			Shader shader = new LinearGradient(barRect.left, barRect.top, barRect.left, viewHeight - bottomMargin, 0x88000000 | (ap.accessPoint.color & 0xFFFFFF), 0x00000000 | (ap.accessPoint.color & 0xFFFFFF), Shader.TileMode.REPEAT);
			paint.setShader(shader);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawArc(barRect, 180, 180, true, paint);
		} catch (Exception e) {

		}

		//SSID
		if (ap.accessPoint.ssid != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setShader(null);
			// 获得ssid宽度
			float ssidWidth = paint.measureText(ap.accessPoint.ssid);
			paint.setTextSize(textSize);
			// The text baseline is the arc top, so the SSID sits just above the peak, centred on
			// the bar's width.
			canvas.drawText(ap.accessPoint.ssid, barRect.left + (barRect.right - barRect.left - ssidWidth) / 2, barRect.top, paint);
		}
	}

	//帧蓝色底部的通道数字
	private void drawChannelLabels(Canvas canvas) {
		// Channel numbers are spread evenly in sorted order, not placed under their APs' x
		// positions.
		if (channels == null) return;

		paint.reset();
		paint.setColor(0xffffffff);
		paint.setStyle(Paint.Style.FILL);

		// The width is split into channels.size() + 4 slots and labels start at slot 2; e.g. 3
		// channels over 700 px give 100 px slots and ticks at 200, 300 and 400 px past leftMargin
		// + gap.
		int w = (int) ((viewWidth - gap * 2 - leftMargin) / (channels.size() + 4));
		labelBounds = new Rect();
		paint.getTextBounds("A", 0, 1, labelBounds);
		paint.setTextSize(textSize);

		for (int i = 0; i < channels.size(); i++) {
			paint.setColor(0xffffffff);
			canvas.drawRect(leftMargin + gap + w * (i + 2),
					viewHeight - bottomMargin,
					leftMargin + gap * 2 + w * (i + 2),
					viewHeight - bottomMargin + gap * 2,
					paint);
			int width = (int) paint.measureText("" + channels.get(i));

			paint.setColor(0xffffffff);
			// Each label is centred on its tick's left edge and placed below it by three gaps plus
			// twice the measured height of a capital A.
			canvas.drawText("" + channels.get(i),
					leftMargin + gap + w * (i + 2) - width / 2,
					viewHeight - bottomMargin + gap * 3 + (labelBounds.bottom - labelBounds.top) * 2,
					paint);
		}
	}

	/**
	 * Y-axis labels from top to bottom, matching the -20 to -100 mapping used for arc heights.
	 */
	private int[] levels = new int[]{-20, -40, -60, -80, -100};

	private void drawGrid(Canvas canvas) {
		// Margins are recomputed from the current size each frame, so the other drawing steps in
		// onDraw must follow this call.
		gap = gapRatio * viewWidth;
		leftMargin = leftRatio * viewWidth;
		rightMargin = rightRatio * viewWidth;
		topMargin = topRatio * viewHeight;
		bottomMargin = bottomRatio * viewHeight;

		//帧底色
		paint.reset();
		paint.setColor(0xff34495e);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(leftMargin,
				topMargin,
				viewWidth - rightMargin - gap,
				viewHeight - bottomMargin,
				paint);

		//边框
		paint.setStrokeWidth(gap);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffffffff);
		canvas.drawRect(leftMargin,
				topMargin,
				viewWidth - rightMargin - gap,
				viewHeight - bottomMargin,
				paint);

		//中间的表格
		float rowHeight = (viewHeight - topMargin - bottomMargin - gap * 2) / (levels.length - 1);

		// Five levels give four rows; only the three inner lines are drawn because the border
		// already forms the top and bottom.
		for (int i = 1; i < levels.length - 1; i++) {
			canvas.drawLine(leftMargin,
					topMargin + gap + rowHeight * i,
					viewWidth - rightMargin - gap,
					topMargin + gap + rowHeight * i,
					paint);
		}

		// textSize set here once per frame is also read by drawChannelLabels and drawAccessPoint.
		textSize = textSizeRatio * viewHeight;
		paint.reset();
		paint.setColor(0xffffffff);

		//纵轴标记
		for (int i = 0; i < levels.length; i++) {
			paint.setTextSize(textSize);
			// Labels step by the same rowHeight as the lines but are not shifted by topMargin or gap.
			canvas.drawText(levels[i] + "dBm", 0, textSize + rowHeight * i, paint);
		}
	}

	/**
	 * The paint was last reset in drawGrid or drawChannelLabels, so this outline uses the default
	 * stroke width rather than the gap-wide stroke drawGrid used.
	 */
	private void drawBorder(Canvas canvas) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffffffff);
		canvas.drawRect(leftMargin,
				topMargin,
				viewWidth - rightMargin - gap,
				viewHeight - bottomMargin,
				paint);
	}

	/**
	 * Channel numbers of the displayed APs, rebuilt and sorted by updateChannels and read by
	 * drawChannelLabels.
	 */
	private UniqueArrayList<Integer> channels = new UniqueArrayList<Integer>();
	/**
	 * Merged frequency ranges built by updateChannels; their summed widths give totalChannelSpan.
	 */
	private List<FrequencyPair<Integer, Integer>> channelRanges = new ArrayList<FrequencyPair<Integer, Integer>>();

	/**
	 * Rebuilds channels, channelRanges and totalChannelSpan from accessPoints; with no APs it
	 * returns early and the previous values stay.
	 */
	private void updateChannels() {
		if (accessPoints == null || accessPoints.size() == 0) return;
		channelRanges.clear();
		channels.clear();

		// Sorts the shared list in place, so drawing order and firstFrequency in drawAccessPoints
		// follow frequencyStart.
		Collections.sort(accessPoints, new Comparator<AnimatedAp>() {
			@Override
			public int compare(AnimatedAp lap, AnimatedAp rap) {
				return lap.accessPoint.frequencyStart - rap.accessPoint.frequencyStart;
			}
		});

		// Fresh pairs are built for each merged range, so extending second below never changes a
		// channelByFrequency entry.
		FrequencyPair<Integer, Integer> channelRange = null;
		for (AnimatedAp ap : accessPoints) {
			this.channels.add(ap.accessPoint.getChannel());

			if (channelRange == null) {
				channelRange = new FrequencyPair<Integer, Integer>(ap.accessPoint.frequencyStart, ap.accessPoint.frequencyEnd);
			} else {
				// An AP starting inside or at the end of the current range and reaching past it
				// extends the range; one lying wholly inside leaves it unchanged.
				if (ap.accessPoint.frequencyStart <= channelRange.second
						&& ap.accessPoint.frequencyEnd >= channelRange.second) {
					channelRange.second = ap.accessPoint.frequencyEnd;
				}

				// A start beyond the current end closes the range; e.g. [2402,2422], [2412,2432]
				// and [5170,5190] become [2402,2432] and [5170,5190], a total span of 50.
				if (ap.accessPoint.frequencyStart > channelRange.second) {
					this.channelRanges.add(channelRange);
					channelRange = new FrequencyPair<Integer, Integer>(ap.accessPoint.frequencyStart, ap.accessPoint.frequencyEnd);
				}
			}
		}

		if (channelRange != null) {
			this.channelRanges.add(channelRange);
		}

		// Labels are drawn in ascending channel order regardless of AP order.
		Collections.sort(this.channels);

		int channelSpan = 0;
		for (FrequencyPair<Integer, Integer> range : channelRanges) {
			channelSpan += range.second - range.first;
		}

		this.totalChannelSpan = channelSpan;
	}
}
