/*
 * Loads the game's textures, fonts and sounds from the app's assets and keeps them in protected
 * fields for other code in the package to read. The constructor only stores the texture, font and
 * sound managers and the Android context. Nothing is created until loadResources runs, so the
 * resource fields hold null or nothing until then. loadResources repeats one pattern: make an
 * atlas of a set size, cut a plain or tiled region from an image file placed at an offset inside
 * it, then call load on the atlas. Fonts are built the same way on their own textures, and the two
 * sounds come last from a separate asset folder.
 */
package com.zalvoza.grid;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;

public class ResourceManager {

	private static final String TAG = "ResourceManager";
	protected TiledSprite btHelp;

	/**
	 * Atlas fields own the texture memory; the region field paired with each is the part of that
	 * atlas a sprite draws.
	 */
	protected BitmapTextureAtlas mGridImgAtlas;
	protected TextureRegion mGridImgRegion;

	protected BitmapTextureAtlas mGridTitleAtlas;
	protected TextureRegion mGridTitleRegion;

	protected BitmapTextureAtlas mLogoAtlas;
	protected TextureRegion mLogoRegion;

	protected BitmapTextureAtlas mPlayButtonAtlas;
	protected TiledTextureRegion mPlayButtonRegion;

	protected BitmapTextureAtlas mHelpButtonAtlas;
	protected TiledTextureRegion mHelpButtonRegion;
	
	protected BitmapTextureAtlas mSettingButtonAtlas;
	protected TiledTextureRegion mSettingButtonRegion;
	
	protected BitmapTextureAtlas mMoreButtonAtlas;
	protected TiledTextureRegion mMoreButtonRegion;
	
	protected TextureRegion mPlayRegion;

	protected BitmapTextureAtlas mBackgroundAtlas;
	protected TextureRegion mBackgroundRegion;

	protected BitmapTextureAtlas mDifficultyTitleAtlas;
	protected TextureRegion mDifficultyRegion;

	protected BitmapTextureAtlas mBeginnerTitleAtlas;
	protected TiledTextureRegion mBeginnerTitleRegion;

	protected BitmapTextureAtlas mEasyTitleAtlas;
	protected TiledTextureRegion mEasyTitleRegion;

	protected BitmapTextureAtlas mMediumTitleAtlas;
	protected TiledTextureRegion mMediumTitleRegion;

	protected BitmapTextureAtlas mHardTitleAtlas;
	protected TiledTextureRegion mHardTitleRegion;

	protected BitmapTextureAtlas mLevelTitleAtlas;
	protected TiledTextureRegion mLevelTitleRegion;

	protected BitmapTextureAtlas mLevelButtonAtlas;
	protected TiledTextureRegion mLevelButtonRegion;

	/**
	 * Both fonts, and mBlackFont below, are bold default-typeface fonts with antialiasing on; they
	 * differ only in size and colour.
	 */
	protected Font mWhiteFont;
	protected Font logoFont;
	
	/**
	 * Tile sheets for the five grid types, all placed at (2, 2) in their atlases and split into a
	 * single row of frames.
	 */
	protected BitmapTextureAtlas mTypeOneGridAtlas;
	protected TiledTextureRegion mTypeOneGridRegion;

	protected BitmapTextureAtlas mTypeTwoGridAtlas;
	protected TiledTextureRegion mTypeTwoGridRegion;

	protected BitmapTextureAtlas mTypeThreeGridAtlas;
	protected TiledTextureRegion mTypeThreeGridRegion;

	protected BitmapTextureAtlas mTypeFourGridAtlas;
	protected TiledTextureRegion mTypeFourGridRegion;

	protected BitmapTextureAtlas mTypeFiveGridAtlas;
	protected TiledTextureRegion mTypeFiveGridRegion;

	/**
	 * Supplied once by the constructor and used by loadResources to register every atlas, font and
	 * sound.
	 */
	private TextureManager textureManager = null;
	private FontManager fontManager = null;
	private SoundManager soundManager = null;
	private Context context = null;

	/**
	 * Solid black background with red, green and blue all 0, made at the start of loadResources.
	 */
	protected Background blackBackground = null;

	protected BitmapTextureAtlas mPopupWindowTextureAtlas = null;
	protected TextureRegion mPopupWindowTextureRegion = null;
	protected BitmapTextureAtlas mNextLevelTextureAtlas = null;
	protected TextureRegion mNextLevelTextureRegion = null;
	
	protected BitmapTextureAtlas mPlayAgainTextureAtlas = null;
	protected TextureRegion mPlayAgainTextureRegion = null;

	protected BitmapTextureAtlas mHelpTextureAtlas = null;
	protected TextureRegion mHelpTextureRegion = null;

	protected BitmapTextureAtlas mEdgeAtlas;
	protected TextureRegion mEdgeRegion;
	protected Font mBlackFont;
	
	protected TiledTextureRegion mMusicButtonRegion = null;
	protected BitmapTextureAtlas mMusicButtonAtlas = null;
	
	protected TiledTextureRegion mSoundButtonRegion = null;
	protected BitmapTextureAtlas mSoundButtonAtlas = null;
	
	protected TiledTextureRegion mResetButtonRegion = null;
	protected BitmapTextureAtlas mResetButtonAtlas = null;
	
	protected BitmapTextureAtlas mSettingTitleAtlas = null;
	protected TextureRegion mSettingTitleRegion = null;

	/**
	 * Either may remain null after loadResources; see the try block at its end.
	 */
	protected Sound gridSound = null;
	protected Sound winnerSound = null;
	
	/**
	 * Stores the managers and context only; no asset is read here, so loadResources must run
	 * before any resource field is used.
	 */
	public ResourceManager(TextureManager textureManager,
			FontManager fontManager, SoundManager soundManager, Context context) {
		this.textureManager = textureManager;
		this.fontManager = fontManager;
		this.soundManager = soundManager;
		this.context = context;
	}

	/**
	 * Each atlas's width and height must cover its image plus the offset the image is placed at.
	 * For example, the grid image sits at (4, 4) in a 512 by 256 atlas, so it fits only if it is
	 * at most 508 by 252 pixels. Calling this again builds new atlases and fonts and replaces the
	 * references held in the fields.
	 */
	protected void loadResources() {

		Log.d(TAG, "onCreateResources");

		// The base path is static on the factory and applies to every createFromAsset call after
		// it, so "icon.png" is read as gfx/icon.png; it has to be set before the first region is
		// made.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		blackBackground = new Background(new Color(0.0f, 0.0f, 0.0f));

		// Menu art up to the level buttons uses BILINEAR; fonts and every atlas from the grid
		// tiles on use BILINEAR_PREMULTIPLYALPHA instead.
		this.mLogoAtlas = new BitmapTextureAtlas(this.textureManager, 128, 128,
				TextureOptions.BILINEAR);
		this.mLogoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLogoAtlas, this.context, "icon.png", 0,
						0);
		// The region is cut before load() is called, so the atlas already holds its image source
		// when it goes to the texture manager.
		this.mLogoAtlas.load();
		ITexture mLogoFontTexture = new BitmapTextureAtlas(this.textureManager,
				128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// After the typeface come the text size (38), antialiasing on, and the glyph colour as a
		// packed ARGB int.
		this.logoFont = FontFactory.create(this.fontManager, mLogoFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true,
				Color.WHITE.getARGBPackedInt());
		this.logoFont.load();

		this.mGridTitleAtlas = new BitmapTextureAtlas(this.textureManager, 512,
				128, TextureOptions.BILINEAR);
		this.mGridTitleRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGridTitleAtlas, this.context,
						"grid_title.png", 0, 0);
		this.mGridTitleAtlas.load();

		this.mGridImgAtlas = new BitmapTextureAtlas(this.textureManager, 512,
				256, TextureOptions.BILINEAR);
		this.mGridImgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGridImgAtlas, this.context,
						"grid_img.png", 4, 4);
		this.mGridImgAtlas.load();

		this.mPlayButtonAtlas = new BitmapTextureAtlas(this.textureManager, 512,
				256, TextureOptions.BILINEAR);
		// createTiledFromAsset takes columns, then rows: 1, 2 splits play_button.png into one
		// column of two tiles stacked vertically. A 400 by 200 image thus gives two 400 by 100
		// frames, index 0 on top and 1 below. The help, more and difficulty buttons below use the
		// same split.
		this.mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPlayButtonAtlas, this.context,
						"play_button.png", 0, 0, 1, 2);
		this.mPlayButtonAtlas.load();

		this.mHelpButtonAtlas = new BitmapTextureAtlas(this.textureManager, 512,
				256, TextureOptions.BILINEAR);
		this.mHelpButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mHelpButtonAtlas, this.context,
						"help_button.png", 0, 0, 1, 2);
		this.mHelpButtonAtlas.load();

		this.mMoreButtonAtlas = new BitmapTextureAtlas(this.textureManager, 512,
				256, TextureOptions.BILINEAR);
		this.mMoreButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mMoreButtonAtlas, this.context,
						"more_button.png", 0, 0, 1, 2);
		this.mMoreButtonAtlas.load();

		// Unlike the other menu buttons, this atlas is 128 by 64 and the split is 2, 1: two tiles
		// side by side, each half the image width.
		this.mSettingButtonAtlas = new BitmapTextureAtlas(this.textureManager, 128,
				64, TextureOptions.BILINEAR);
		this.mSettingButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						this.mSettingButtonAtlas, this.context, "setting_button.png", 0, 0, 2, 1);
		this.mSettingButtonAtlas.load();
		
		// 512 by 1024 is the largest atlas here, shared only with the help image.
		this.mBackgroundAtlas = new BitmapTextureAtlas(this.textureManager, 512,
				1024, TextureOptions.BILINEAR);
		this.mBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBackgroundAtlas, this.context,
						"background.png", 0, 0);
		this.mBackgroundAtlas.load();

		this.mBeginnerTitleAtlas = new BitmapTextureAtlas(this.textureManager,
				512, 256, TextureOptions.BILINEAR);
		this.mBeginnerTitleRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBeginnerTitleAtlas, this.context,
						"btn_beginner.png", 0, 0, 1, 2);
		this.mBeginnerTitleAtlas.load();

		this.mEasyTitleAtlas = new BitmapTextureAtlas(this.textureManager, 512,
				256, TextureOptions.BILINEAR);
		this.mEasyTitleRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mEasyTitleAtlas, this.context,
						"btn_easy.png", 0, 0, 1, 2);
		this.mEasyTitleAtlas.load();

		this.mMediumTitleAtlas = new BitmapTextureAtlas(this.textureManager,
				512, 256, TextureOptions.BILINEAR);
		this.mMediumTitleRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mMediumTitleAtlas, this.context,
						"btn_medium.png", 0, 0, 1, 2);
		this.mMediumTitleAtlas.load();

		this.mHardTitleAtlas = new BitmapTextureAtlas(this.textureManager, 512,
				256, TextureOptions.BILINEAR);
		this.mHardTitleRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mHardTitleAtlas, this.context,
						"btn_hard.png", 0, 0, 1, 2);
		this.mHardTitleAtlas.load();

		this.mDifficultyTitleAtlas = new BitmapTextureAtlas(this.textureManager,
				256, 64, TextureOptions.BILINEAR);
		// A single untiled region, cut from txt_level.png.
		this.mDifficultyRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mDifficultyTitleAtlas, this.context,
						"txt_level.png", 0, 0);
		this.mDifficultyTitleAtlas.load();

		this.mLevelTitleAtlas = new BitmapTextureAtlas(this.textureManager,
				256, 256, TextureOptions.BILINEAR);
		// One column of four rows: four frames stacked in level_title.png, indexes 0 to 3.
		this.mLevelTitleRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mLevelTitleAtlas, this.context,
						"level_title.png", 0, 0, 1, 4);
		this.mLevelTitleAtlas.load();

		this.mLevelButtonAtlas = new BitmapTextureAtlas(this.textureManager,
				128, 128, TextureOptions.BILINEAR);
		// 2, 2 gives a two by two block of frames: 0 and 1 on the top row, 2 and 3 on the bottom.
		this.mLevelButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mLevelButtonAtlas, this.context,
						"level_button.png", 0, 0, 2, 2);
		this.mLevelButtonAtlas.load();

		// Grid
		ITexture mFontTexture = new BitmapTextureAtlas(this.textureManager,
				128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// White font at size 20, on its own 128 by 128 texture like the other two fonts.
		this.mWhiteFont = FontFactory.create(this.fontManager, mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true,
				Color.WHITE.getARGBPackedInt());
		this.mWhiteFont.load();
		this.mTypeOneGridAtlas = new BitmapTextureAtlas(this.textureManager,
				512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Four columns, one row: a 480-pixel-wide 1grid.png gives four 120-pixel frames. At offset
		// 2 the image must be at most 510 by 126 pixels.
		this.mTypeOneGridRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mTypeOneGridAtlas, this.context,
						"1grid.png", 2, 2, 4, 1);
		this.mTypeOneGridAtlas.load();
		this.mTypeTwoGridAtlas = new BitmapTextureAtlas(this.textureManager,
				512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTypeTwoGridRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mTypeTwoGridAtlas, this.context,
						"2grid.png", 2, 2, 4, 1);
		this.mTypeTwoGridAtlas.load();
		this.mTypeThreeGridAtlas = new BitmapTextureAtlas(this.textureManager,
				512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTypeThreeGridRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mTypeThreeGridAtlas, this.context,
						"3grid.png", 2, 2, 4, 1);
		this.mTypeThreeGridAtlas.load();
		this.mTypeFourGridAtlas = new BitmapTextureAtlas(this.textureManager,
				256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Types four and five drop to two columns and one column, and their atlases narrow to 256
		// and 128 pixels.
		this.mTypeFourGridRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mTypeFourGridAtlas, this.context,
						"4grid.png", 2, 2, 2, 1);
		this.mTypeFourGridAtlas.load();
		this.mTypeFiveGridAtlas = new BitmapTextureAtlas(this.textureManager,
				128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// One column and one row: 5grid.png gives a single frame, index 0, though it is still a
		// tiled region.
		this.mTypeFiveGridRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mTypeFiveGridAtlas, this.context,
						"5grid.png", 2, 2, 1, 1);
		this.mTypeFiveGridAtlas.load();

		// Dialog
		this.mPopupWindowTextureAtlas = new BitmapTextureAtlas(
				this.textureManager, 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The dialog images are untiled and placed at (0, 0): the popup window in a 512 by 512
		// atlas, and the next-level and play-again images in 256 by 64 atlases.
		this.mPopupWindowTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPopupWindowTextureAtlas, this.context,
						"popup_window.png", 0, 0);
		this.mPopupWindowTextureAtlas.load();
		this.mNextLevelTextureAtlas = new BitmapTextureAtlas(
				this.textureManager, 256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mNextLevelTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mNextLevelTextureAtlas, this.context,
						"next_level.png", 0, 0);
		this.mNextLevelTextureAtlas.load();
		this.mPlayAgainTextureAtlas = new BitmapTextureAtlas(
				this.textureManager, 256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlayAgainTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPlayAgainTextureAtlas, this.context,
						"play_again.png", 0, 0);
		this.mPlayAgainTextureAtlas.load();

		this.mEdgeAtlas = new BitmapTextureAtlas(this.textureManager, 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Placed at (2, 2), so edge.png must be at most 126 by 126 pixels.
		this.mEdgeRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mEdgeAtlas, this.context, "edge.png", 2,
						2);
		this.mEdgeAtlas.load();
		// mBlackFont gets its own texture: glyphs of two fonts on one texture overwrite each other.
		ITexture mBlackFontTexture = new BitmapTextureAtlas(this.textureManager,
				128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Black at size 30; the other two fonts are white.
		this.mBlackFont = FontFactory.create(this.fontManager, mBlackFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true,
				Color.BLACK.getARGBPackedInt());
		this.mBlackFont.load();

		// Help
		this.mHelpTextureAtlas = new BitmapTextureAtlas(this.textureManager,
				512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mHelpTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mHelpTextureAtlas, this.context,
						"help.png", 0, 0);
		this.mHelpTextureAtlas.load();
		
		// Setting
		mMusicButtonAtlas = new BitmapTextureAtlas(this.textureManager, 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The music, sound and reset buttons share one shape: a 512 by 256 atlas and a one-column,
		// two-row split, as for the play button.
		mMusicButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mMusicButtonAtlas, this.context, "music_button.png", 0, 0, 1, 2);
		this.mMusicButtonAtlas.load();
		
		mSoundButtonAtlas = new BitmapTextureAtlas(this.textureManager, 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSoundButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mSoundButtonAtlas, this.context, "sound_button.png", 0, 0, 1, 2);
		this.mSoundButtonAtlas.load();
		
		mResetButtonAtlas = new BitmapTextureAtlas(this.textureManager, 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mResetButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mResetButtonAtlas, this.context, "reset_button.png", 0, 0, 1, 2);
		this.mResetButtonAtlas.load();
		
		// An untiled title image in a 256 by 64 atlas, the same size as the dialog images.
		this.mSettingTitleAtlas = new BitmapTextureAtlas(this.textureManager, 256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSettingTitleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mSettingTitleAtlas, this.context, "setting.png",	0, 0);
		this.mSettingTitleAtlas.load();
		
		// Sound
		SoundFactory.setAssetBasePath("mfx/");
		// Sound names resolve under mfx/, set on SoundFactory separately from the gfx/ path used
		// for textures.
		try {
			// Both sounds share one try. If grid.ogg throws, winner.ogg is never tried and both
			// fields keep their earlier values, null on a first call. If only winner.ogg fails,
			// gridSound is kept.
			this.gridSound = SoundFactory.createSoundFromAsset(
					this.soundManager, this.context, "grid.ogg");
			this.winnerSound = SoundFactory.createSoundFromAsset(
					this.soundManager, this.context, "winner.ogg");
		} catch (final IOException e) {
			// The IOException is only logged at debug level and not rethrown, so loadResources
			// still returns normally with the sound fields possibly null.
			Log.d(TAG, "Load sound error");
		}

	}

}
