package com.valrorio.game.engine.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.valrorio.game.engine.EngineActivity;
import com.valrorio.game.engine.image.EngineImage;
import com.valrorio.game.engine.layer.EngineLayer;
import com.valrorio.game.engine.sprite.Sprite;
import com.valrorio.game.engine.utils.GraphicsUtils;
import com.valrorio.game.engine.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base game screen: draws a background plus layers in list order and routes touches to the topmost
 * clickable sprite. Subclasses override the key and touch hooks.
 */
public class Scene {

	/**
	 * Canvas
	 */
	protected Canvas canvas = null;

	/**
	 * Application context
	 */
	public Context context;

	/**
	 * Activity
	 */
	public EngineActivity activity;

	/**
	 * Background image
	 */
	private Bitmap backGround = null;

	/**
	 * Paint brush
	 */
	private Paint paint = null;

	/**
	 * Layer list
	 */
	protected List layers = null;

	protected boolean landscape = true;

	protected boolean fullScreen = true;

	/**
	 * Touch position at the last ACTION_DOWN
	 */
	private int downX;

	private int downY;

	/**
	 * Touch position at the last ACTION_MOVE
	 */
	private int moveX;

	private int moveY;

	/**
	 * Touch position of the latest event
	 */
	private int currentX;

	private int currentY;

	/**
	 * Construction
	 * 
	 * @param context
	 *            Context
	 */
	public Scene(Context context) {
		this.context = context;
		// The context must be an EngineActivity; any other Context throws ClassCastException.
		activity = (EngineActivity) context;

		layers = new ArrayList();

		paint = new Paint();
	}

	/**
	 * 
	 * @param layers
	 */
	public void addAll(List layers) {
		if (this.layers == null) {
			this.layers = new ArrayList();
		}
		synchronized (this.layers) {
			this.layers.addAll(layers);
		}
	}

	public void addLayer(EngineLayer layer) {
		if (layers == null) {
			layers = new ArrayList();
		}
		synchronized (layers) {
			layers.add(layer);

			// The layer is linked back to this scene inside the lock, the same way EngineLayer.add
			// links a sprite to its layer.
			layer.setBelongScene(this);
		}
	}

	public void draw(Canvas target) {
		// save instance
		canvas = target;
		// draw background
		if (backGround != null) {
			// Drawn first at the origin without scaling, so the layers are painted over it.
			target.drawBitmap(backGround, 0, 0, paint);
		}
		// draw layer
		for (Iterator i = layers.iterator(); i.hasNext();) {
			EngineLayer layer = (EngineLayer) i.next();
			layer.draw(target);
		}
	}

	public boolean doClick(int action, MotionEvent event) {
		if (layers == null) {
			return true;
		}
		// topmost layer first
		for (int i = layers.size() - 1; i >= 0; i--) {
			EngineLayer engineLayer = (EngineLayer) layers.get(i);
			// determine whether the layer object is visual and clickable
			if (engineLayer != null && engineLayer.isClickAble() == true
					&& engineLayer.isVisible() == true) {
				List sprites = engineLayer.getSprites();
				// check
				if (sprites != null) {
					for (int j = sprites.size() - 1; j >= 0; j--) {
						Sprite sprite = (Sprite) sprites.get(j);
						if (sprite != null) {
							// pass the event to the sprite
							sprite.onTouchMove(event);
							// dispatch the click to the first sprite hit
							if (isHit(sprite, event) == true) {
								// DOWN goes to onDownClick. UP, CANCEL and OUTSIDE all go to
								// onUpClick. Any other action, such as MOVE, goes to onClick.
								switch (action) {
								case MotionEvent.ACTION_DOWN:
									sprite.onDownClick(event);
									break;
								case MotionEvent.ACTION_CANCEL:
								case MotionEvent.ACTION_OUTSIDE:
								case MotionEvent.ACTION_UP:
									sprite.onUpClick(event);
									break;
								default:
									sprite.onClick(event);
									break;
								}
								return true;
							}
						}
					}
				}
			}
		}

		// Returns true whether or not a sprite was hit, so every touch is reported as consumed.
		return true;
	}

	public List getAllLayers() {
		return layers;
	}

	/**
	 * Get the application context
	 * 
	 * @return Application context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Get the list storing [EngineLayer] references
	 */
	public List getLayers() {
		return layers;
	}

	/**
	 * Get screen style
	 */
	public boolean isFullScreen() {
		return fullScreen;
	}

	/**
	 * Get the screen style
	 * 
	 * @return Screen style
	 */
	public boolean isLandscape() {
		return landscape;
	}

	/**
	 * Press the event
	 * 
	 * @param sprite
	 *            Button space
	 * @param event
	 *            Touch event
	 * @return Clicked the button space
	 */
	public boolean isHit(Sprite sprite, MotionEvent event) {
		boolean mResult = false;
		if (sprite != null) {
			if (sprite.isVisible() == true && sprite.isClickAble() == true) {
				Rect rectBox = sprite.getRectBox();
				if (rectBox != null) {
					// Coordinates are cut to int; a rectangle includes its left and top edges but
					// not its right and bottom edges.
					int lastX = (int) event.getX();
					int lastY = (int) event.getY();
					if (rectBox.contains(lastX, lastY)) {
						mResult = true;
					}
				}
			}
		}
		return mResult;
	}

	/**
	 * Callback method
	 * 
	 * @param keyCode
	 *            Button node
	 */
	public boolean onKeyDown(int keyCode) {
		return false;
	}

	public boolean onKeyUp(int keyCode) {
		return false;
	}

	/**
	 * Press the event
	 * 
	 * @param event
	 *            Touch event
	 */
	public void onTouchDown(MotionEvent event) {
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		this.currentX = (int) event.getX();
		this.currentY = (int) event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = currentX;
			downY = currentY;
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_UP:
			onTouchUp(event);
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = currentX;
			moveY = currentY;
			// A move counts only once it is more than MOVE_OFFSET away from the last DOWN point on
			// either axis, so small jitter does not call onTouchMove.
			if (Math.abs(moveX - downX) > SystemUtil.MOVE_OFFSET
					|| Math.abs(moveY - downY) > SystemUtil.MOVE_OFFSET) {
				onTouchMove(event);
			}
			break;
		}

		// Sprite dispatch runs after the scene's own hook for every action, including ones the
		// switch does not handle.
		return doClick(action, event);
	}

	public void onTouchMove(MotionEvent event) {
	}

	public void onTouchUp(MotionEvent event) {
	}

	/**
	 * Remove the appointed layer element
	 * 
	 * @param index
	 *            Layer element index
	 */
	public void remove(int index) {
		if (layers != null) {
			synchronized (layers) {
				int max = layers.size();
				if (index >= 0 && index < max) {
					layers.remove(index);
				}
			}
		}
	}

	public void remove(EngineLayer layer) {
		if (layers != null) {
			synchronized (layers) {
				layers.remove(layer);
			}
		}
	}

	public void removeAll() {
		if (layers != null) {
			synchronized (layers) {
				layers.clear();
			}
		}
	}

	/**
	 * Set the appointed layer element
	 * 
	 * @param index
	 *            Layer element index
	 * @param layer
	 *            New layer
	 */
	public void set(int index, EngineLayer layer) {
		if (layers != null) {
			synchronized (layers) {
				int max = layers.size();
				if (index >= 0 && index < max) {
					layers.set(index, layer);
				}
			}
		}
	}

	/**
	 * Set the background image
	 * 
	 * @param id
	 *            Resource id
	 */
	public void setBackGround(int id) {
		backGround = BitmapFactory.decodeResource(context.getResources(), id);
	}

	/**
	 * Set the background image
	 * 
	 * @param image
	 *            Background image
	 */
	public void setBackGround(EngineImage image) {
		if (image != null) {
			backGround = image.getBitmap();
		}
	}

	/**
	 * Set the background image
	 * 
	 * @param path
	 *            Image path
	 * @param encrypted
	 *            Whether the asset is XOR-masked
	 */
	public void setBackGround(String path, boolean encrypted) {
		EngineImage image = GraphicsUtils.loadImage(context, path, false, encrypted);
		/**
		 * zoom the image
		 */
		image = GraphicsUtils.resize(image, SystemUtil.scaleX,
				SystemUtil.scaleY);
		if (image != null) {
			backGround = image.getBitmap();
		}
	}

	/**
	 * Set the background image
	 * 
	 * @param path
	 *            Image path
	 * @param encrypted
	 *            Whether the asset is XOR-masked
	 * 
	 */
	public void setBackGroundByPart(String path, boolean encrypted) {
		EngineImage image = GraphicsUtils.loadImage(context, path, false, encrypted);
		/**
		 * zoom the image
		 */
		int width = image.getWidth();
		int height = image.getHeight();
		if (width != 0 && height != 0) {
			// The scale factors stretch the image to fill the maximum screen size, e.g. 400 px
			// against a maximum width of 800 gives 2.0. The 1.0f factor makes it float division.
			image = GraphicsUtils.resize(image, SystemUtil.MAX_SCREEN_WIDTH
					/ (width * (1.0f)), SystemUtil.MAX_SCREEN_HEIGHT
					/ (height * (1.0f)));
		}
		if (image != null) {
			backGround = image.getBitmap();
		}
	}

	/**
	 * Set the application context
	 * 
	 * @param context
	 *            Application context
	 */
	public void setContext(Context context) {
		this.context = context;
		activity = (EngineActivity) context;
	}

	/**
	 * Set screen style
	 * 
	 * @param fullScreen
	 */
	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	/**
	 * Set the screen style
	 * 
	 * @param landscape
	 *            Screen style
	 */
	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	/**
	 * Set list
	 * 
	 * @param layers
	 *            List object
	 */
	public void setLayers(List layers) {
		// The list is used as given, with no copy; passing null makes draw throw, while
		// doClick returns true.
		this.layers = layers;
	}
}
