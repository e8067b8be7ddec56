package com.valrorio.game.engine.layer;

import android.graphics.Canvas;

import com.valrorio.game.engine.scene.Scene;
import com.valrorio.game.engine.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a scene's sprites in draw order: earlier entries are drawn first and so appear underneath
 * later ones.
 */
public class EngineLayer {
	/**
	 * Store the [Sprite] references of this layer
	 */
	protected List sprites = null;
	/**
	 * Scene this layer belongs to
	 */
	protected Scene belongScene;
	/**
	 * Layer visual property
	 */
	protected boolean visible = true;
	/**
	 * Click property
	 */
	protected boolean clickAble = true;

	/**
	 * Construction
	 */
	public EngineLayer() {
		sprites = new ArrayList();
	}

	/**
	 * Add [Sprite] instance
	 * 
	 * @param sprite
	 *            [Sprite] instance
	 */
	public void add(Sprite sprite) {
		if (sprites == null) {
			sprites = new ArrayList();
		}
		synchronized (sprites) {
			sprites.add(sprite);
			// The back-reference is set while the list lock is held, so the sprite is attached to
			// this layer whenever it is in the list.
			sprite.setBelongLayer(this);
		}
	}

	/**
	 * Layer draw
	 * 
	 * @param target
	 *            Canvas target
	 */
	public void draw(Canvas target) {
		if (visible == true) {
			// draw [Sprite]
			for (int i = 0; i < sprites.size(); i++) {
				Sprite sprite = (Sprite) sprites.get(i);
				sprite.onDraw(target);
			}
		}
	}

	public Scene getBelongScene() {
		return belongScene;
	}

	public List getSprites() {
		return sprites;
	}

	/**
	 * Get the specified [Sprite] instance of this layer
	 * 
	 * @param index
	 *            [Sprite] index
	 * @return [Sprite] instance
	 */
	public Sprite getSprite(int index) {
		if (sprites != null) {
			int max = sprites.size();
			// The bounds check runs outside the lock, so a removal from another thread can still
			// make get() throw.
			if (index >= 0 && index < max) {
				synchronized (sprites) {
					return (Sprite) sprites.get(index);
				}
			}
		}
		return null;
	}

	public int indexOf(Sprite element) {
		if (sprites != null) {
			synchronized (sprites) {
				return sprites.indexOf(element);
			}
		}
		return -1;
	}

	public boolean isClickAble() {
		return clickAble;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Remove the [Sprite] instance
	 * 
	 * @param index
	 *            Index of [Sprite] instance
	 */
	public void remove(int index) {
		if (sprites != null) {
			synchronized (sprites) {
				// Unlike set() and getSprite(), this does not check bounds, so a bad index throws
				// IndexOutOfBoundsException.
				sprites.remove(index);
			}
		}
	}

	/**
	 * Remove [Sprite] instance
	 * 
	 * @param sprite
	 *            [Sprite] instance
	 */
	public void remove(Sprite sprite) {
		if (sprites != null) {
			synchronized (sprites) {
				sprites.remove(sprite);
			}
		}
	}

	/**
	 * Remove all of [Sprite] instances
	 */
	public void removeAll() {
		if (sprites != null) {
			synchronized (sprites) {
				// The removed sprites keep their back-reference to this layer.
				sprites.clear();
			}
		}
	}

	public void removeAll(List element) {
		if (sprites != null) {
			synchronized (sprites) {
				sprites.removeAll(element);
			}
		}
	}

	public void set(int index, Sprite element) {
		if (sprites != null) {
			int max = sprites.size();
			if (index < max && index >= 0) {
				synchronized (sprites) {
					sprites.set(index, element);
				}
			}
		}
	}

	public void setBelongScene(Scene belongScene) {
		this.belongScene = belongScene;
	}

	public void setClickAble(boolean clickAble) {
		this.clickAble = clickAble;
	}

	public void setSprites(List sprites) {
		this.sprites = sprites;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Swap the positions of two [Sprite] instances in this layer
	 * 
	 * @return true if both were found and swapped
	 */
	public boolean swapSprite(Sprite sprite0, Sprite sprite1) {
		if (sprites != null) {
			// For a duplicated sprite indexOf returns the first position, so only that entry is
			// swapped.
			int index0 = sprites.indexOf(sprite0);
			int index1 = sprites.indexOf(sprite1);
			if (index0 >= 0 && index1 >= 0) {
				// Swapping a sprite with itself writes the same slot twice and still returns true.
				sprites.set(index0, sprite1);
				sprites.set(index1, sprite0);
				return true;
			}
		}
		return false;
	}
}
