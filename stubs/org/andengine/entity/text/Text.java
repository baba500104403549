// Stand-in for AndEngine (GLES2 branch): a plain replacement that lets the game run without the engine.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Measured plainly: each character half the font size wide, one font size high. */
public class Text extends RectangularShape {

	private final Font mFont;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
		setScaleCenter(mWidth / 2f, mHeight / 2f);
	}

	public CharSequence getText() { return mText; }

	public void setText(CharSequence pText) {
		mText = pText;
		setSize(pText.length() * mFont.getSize() / 2f, mFont.getSize());
	}
}
