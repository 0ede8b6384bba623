/*
 * Builds the level-select screen for one chapter: a chapter background, fifteen numbered level
 * buttons placed at chapter-specific spots, a back button, star counts read from stored progress,
 * and a heart shop overlay. The constructor records the chapter in the static
 * GuanKaModeGameLayer.CurChapterNum. It then calls setBgAndBtn, which must come first because the
 * position table scales against layerBg and the button builder is created there. Tapping a level
 * reaches OnPlayGkN and then initPlayGK, which spends one heart and hands the chosen level to
 * GuanKaModeGameLayer through static fields. Both leaving paths call removeCache before replacing
 * the scene, so the textures loaded here are dropped from the shared cache.
 */
package com.quabeno.woodydapecker_dx.egame;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

import com.quabeno.woodydapecker_dx.egame.Common.ChapterNum;
import com.quabeno.woodydapecker_dx.egame.Common.GuanNum;

public class GuanKaLayer extends CCLayer {
	/**
	 * Set by setBgAndBtn; the constructor, the star helpers and removeCache all read its
	 * ChapterGKs array, so it must be non-null before any of them run.
	 */
	DecorateGkBtn cecorateGkBtn ;
	CCSprite layerBg;
	ArrayList<CCSprite> starSprites = new ArrayList<>();
	CCMenuItemImage btn_back;
	/**
	 * Drawn at z 100 so it sits above the buttons and stars; initPlayGK recreates it if it is null
	 * before opening it.
	 */
	UIctrt_heartShop heartShop;
	  /**
	   * Computes one x/y pair per button into posX/posY; each setPosStyle method fills the same
	   * index in both arrays.
	   */
	  class BtnPosTample {

	      private float bodyWidth;
	      private float bodyHeight;
	      private int itemCount;
	      
	      public float[] posX;
	      public float[] posY;
	     

	      public BtnPosTample(int itemcount,float bodyWidth,float bodyHeight) {
	          this.bodyWidth = bodyWidth;
	          this.bodyHeight = bodyHeight;
	          itemCount=itemcount;
	  		posX = new float[itemcount];
		    posY = new float[itemcount];
	      }

	      /**
	       * Grid layout used only when there are at most 15 items: two rows of seven, then item 14
	       * alone in a third row under the first column. Columns are 1.5 body widths apart and
	       * rows 1.5 body heights apart.
	       */
	      public void setPosStyle1() {
	          
	          if(itemCount <= 15) {
	              int j = 0;
	              float firstPosx = Common.SCREEN_WIDTH*1.0f/15.0f;
	              float firstPoxy = Common.SCREEN_HEIGHT*5.0f/6.0f;
	             
	              for (int i = 0; i < 7; i++) {
	                  // Column i sits at firstPosx + bodyWidth*(1 + 1.5*i); with bodyWidth 40 and
	                  // firstPosx 50, column 2 lands at 50 + 40*4 = 210.
	                  posX[j] = bodyWidth * i *1.5f +firstPosx + bodyWidth;
	                  posY[j] = firstPoxy;
	                  j++;
	              }

	              for (int i = 0; i < 7; i++) {
	            	  posX[j] = bodyWidth * i * 1.5f + firstPosx + bodyWidth;
	                  posY[j] = firstPoxy - bodyHeight*1.5f;
	                  j++;
	              }

	              
	            	  // Copies x from index 7, the first item of the second row, so the lone
	            	  // third-row item lines up under that column, three body heights below the
	            	  // first row.
	            	  posX[14] = posX[7];
	                  posY[14] = firstPoxy - bodyHeight * 3;
	              
	          }
	         
	      }
	      //第一章
	      public void setPosStyle_chapter1() {
	    	  // Each pair is a point on the chapter's 1280x728 background art, and setPos turns it
	    	  // into layer coordinates; index i is button i, which is level i+1.
	    	  setPos(0, 0, 47, 567);
	    	  setPos(1, 1, 115, 438);
	    	  setPos(2, 2, 60, 298);
	    	  setPos(3, 3, 185, 224);
	    	  setPos(4, 4, 385, 190);
	    	  setPos(5, 5, 556, 199);
	    	  setPos(6, 6, 726, 268);
	    	  setPos(7, 7, 714, 375);
	    	  setPos(8, 8, 536, 437);
	    	  setPos(9, 9, 450, 524);
	    	  setPos(10, 10, 581, 632);
	    	  setPos(11, 11, 752, 645);
	    	  setPos(12, 12, 938, 645);
	    	  setPos(13, 13, 1109, 608);
	    	  setPos(14, 14, 1238, 522);
	      }
	      public void setPosStyle_chapter2() {
	    	  setPos(0, 0, 146, 196);
	    	  setPos(1, 1, 76, 393);
	    	  setPos(2, 2, 190, 530);
	    	  setPos(3, 3, 358, 488);
	    	  setPos(4, 4, 360, 350);
	    	  setPos(5, 5, 360, 150);
	    	  setPos(6, 6, 520, 60);
	    	  setPos(7, 7, 720, 100);
	    	  setPos(8, 8, 891, 209);
	    	  setPos(9, 9, 650, 310);
	    	  setPos(10, 10, 520, 390);
	    	  setPos(11, 11, 580, 520);
	    	  setPos(12, 12, 768, 539);
	    	  setPos(13, 13, 947, 576);
	    	  setPos(14, 14, 1169, 629);
	      }
	      public void setPosStyle_chapter3() {
	    	  setPos(0, 0, 107, 429);
	    	  setPos(1, 1, 274, 420);
	    	  setPos(2, 2, 364, 483);
	    	  setPos(3, 3, 233, 602);
	    	  setPos(4, 4, 448, 629);
	    	  setPos(5, 5, 521, 524);
	    	  setPos(6, 6, 493, 410);
	    	  setPos(7, 7, 583, 314);
	    	  setPos(8, 8, 765, 305);
	    	  setPos(9, 9, 933, 338);
	    	  setPos(10, 10, 770, 419);
	    	  setPos(11, 11, 646, 557);
	    	  setPos(12, 12, 776, 638);
	    	  setPos(13, 13, 1200, 557);
	    	  setPos(14, 14, 1151, 355);
	      }
	      public void setPosStyle_chapter4() {
	    	  setPos(0, 0, 41, 597);
	    	  setPos(1, 1, 160, 641);
	    	  setPos(2, 2, 302, 623);
	    	  setPos(3, 3, 367, 521);
	    	  setPos(4, 4, 287, 446);
	    	  setPos(5, 5, 422, 380);
	    	  setPos(6, 6, 562, 399);
	    	  setPos(7, 7, 587, 491);
	    	  setPos(8, 8, 671, 573);
	    	  setPos(9, 9, 846, 615);
	    	  setPos(10, 10, 980, 569);
	    	  setPos(11, 11, 1044, 456);
	    	  setPos(12, 12, 935, 395);
	    	  setPos(13, 13, 851, 310);
	    	  setPos(14, 14, 894, 221);
	      }

	      // Maps a point given in the 1280x728 design image (origin top-left) onto the scaled background
	      private void setPos(int posx_i,int posy_i,float originX,float originY){
	    	  	// Uses the background's on-screen size, so the buttons follow its device scaling;
	    	  	// layerBg must already be created.
	    	  	float layerWidth = layerBg.getContentSize().width * layerBg.getScaleX();
	    	  	float layerHeight = layerBg.getContentSize().height * layerBg.getScaleY();
	    	  	float originW = 1280;
	    	  	float originH = 728;
	    	  posX[posx_i] = (originX / originW * layerWidth);
	    	  // The y axis is flipped because the design image counts from the top. For (47, 567)
	    	  // on a background drawn at 640x364: x = 47/1280*640 = 23.5 and y = (728-567)/728*364
	    	  // = 80.5.
	    	  posY[posy_i] = ((originH - originY) / originH * layerHeight);
	      }
	  }
	  /**
	   * Creates the fifteen level buttons and their number labels from one shared image, laying
	   * them out with BtnPosTample for the current chapter.
	   */
	  class DecorateGkBtn {
		  String nomalImgStr;
		  CCMenuItemImage[] ChapterGKs;
		  CCLabelAtlas[] chapterGKs_NumAtlas;
		  
		  public DecorateGkBtn(String nomalImgStr) {
			  this.nomalImgStr = nomalImgStr;
			  ChapterGKs = new CCMenuItemImage[15];
			  chapterGKs_NumAtlas = new CCLabelAtlas[15];
		  }

		  /**
		   * Wires button i to the layer method named methodName + (i+1), such as "OnPlayGk1",
		   * which is looked up by name on cclayer. Returns the buttons for the caller to put in a
		   * menu, while the number labels are added straight to cclayer.
		   */
		  public CCMenuItemImage[] initBtns(CCLayer cclayer,String methodName){
			  String methodTotalNameString = methodName + "1";
			  // The first button is built here only to measure its scaled size for the position
			  // table; the loop below builds index 0 again.
			  ChapterGKs[0] =  CCMenuItemImage.item(nomalImgStr, nomalImgStr, cclayer, methodTotalNameString);
			  ChapterGKs[0].setScaleX(Common.kXForIPhone);
			  ChapterGKs[0].setScaleY(Common.kYForIPhone);
			  ChapterGKs[0].getSelectedImage().setScale(1.1f);
			  float w = ChapterGKs[0].getContentSize().width * ChapterGKs[0].getScaleX();
			  float h = ChapterGKs[0].getContentSize().height * ChapterGKs[0].getScaleY();
			  BtnPosTample btnposTample = new GuanKaLayer.BtnPosTample(ChapterGKs.length,w,h);
			  
			  // Reads the static chapter set by the GuanKaLayer constructor. If the chapter
			  // matches none of the four branches, posX/posY stay at 0 and every button sits at
			  // the origin.
			  if(GuanKaModeGameLayer.CurChapterNum == ChapterNum.Chapter1){
				  btnposTample.setPosStyle_chapter1();
			  }else if (GuanKaModeGameLayer.CurChapterNum == ChapterNum.Chapter2) {
				  btnposTample.setPosStyle_chapter2();
			}else if (GuanKaModeGameLayer.CurChapterNum == ChapterNum.Chapter3) {
				  btnposTample.setPosStyle_chapter3();
			}else if (GuanKaModeGameLayer.CurChapterNum == ChapterNum.Chapter4) {
				  btnposTample.setPosStyle_chapter4();
			}

			 for(byte i = 0 ;i<ChapterGKs.length;i++){
				 methodTotalNameString = methodName + String.valueOf(i+1);
				 ChapterGKs[i] = CCMenuItemImage.item(nomalImgStr, nomalImgStr, cclayer, methodTotalNameString);
				 ChapterGKs[i].setScaleX(Common.kXForIPhone);
				 ChapterGKs[i].setScaleY(Common.kYForIPhone);
				 ChapterGKs[i].setPosition(btnposTample.posX[i], btnposTample.posY[i]);
				 ChapterGKs[i].getSelectedImage().setScale(1.1f);
				 // The digit atlas has 18x24 cells whose first character is '0'. The text is then
				 // set to the one-based level number.
				 chapterGKs_NumAtlas[i] = CCLabelAtlas.label("0", "num4.png", 18, 24, '0');
			  	chapterGKs_NumAtlas[i].setString(String.format("%d",i+1));
			  	chapterGKs_NumAtlas[i].setScaleX(Common.kXForIPhone);
			  	chapterGKs_NumAtlas[i].setScaleY(Common.kYForIPhone);
			  	// Moves the label left by half its scaled width so the number is centred on the
			  	// button's x.
			  	chapterGKs_NumAtlas[i].setPosition(btnposTample.posX[i]-chapterGKs_NumAtlas[i].getContentSize().width*chapterGKs_NumAtlas[i].getScaleX()/2,btnposTample.posY[i]);
				
			   cclayer.addChild(chapterGKs_NumAtlas[i],8);

			}
			 return ChapterGKs;
		  }
	  }

	
	/**
	 * Order matters here: setBgAndBtn creates layerBg and cecorateGkBtn, initBtns places the
	 * buttons against layerBg, and the star and lock pass then reads the placed buttons.
	 */
	public GuanKaLayer(ChapterNum CurChapterNum) {
		
		// Stored statically so initBtns and initPlayGK can pick chapter-specific layouts and level
		// classes without this value being passed to them.
		GuanKaModeGameLayer.CurChapterNum = CurChapterNum;
		
		if(CurChapterNum == ChapterNum.Chapter1 ){
			
			setBgAndBtn("chaper1GkLayerBg.png","chapter1_gkBtn.png");
			
		}else if (CurChapterNum == ChapterNum.Chapter2) {
			setBgAndBtn("chaper2GkLayerBg.jpg","chapter2_gkBtn.png");
		}else if (CurChapterNum == ChapterNum.Chapter3) {
			setBgAndBtn("chaper3GkLayerBg.jpg","chapter3_gkBtn.png");
		}else if (CurChapterNum == ChapterNum.Chapter4) {
			setBgAndBtn("chaper4GkLayerBg.jpg","chapter4_gkBtn.png");
		}
		CCMenu gkBtnMenu = CCMenu.menu(cecorateGkBtn.initBtns(this, "OnPlayGk"));
		gkBtnMenu.setPosition(CGPoint.make(0, 0));
		
		addChild(gkBtnMenu,1);
		btn_back = CCMenuItemImage.item("btn_back.png", "btn_back.png", this, "OnBack");
		btn_back.setScaleX(Common.kXForIPhone);
		btn_back.setScaleY(Common.kYForIPhone);
		// Places the button one scaled width in from the right edge and 0.65 of its scaled height
		// below the top.
		btn_back.setPosition(Common.SCREEN_WIDTH - btn_back.getContentSize().width*btn_back.getScaleX()
				, Common.SCREEN_HEIGHT-btn_back.getContentSize().height*btn_back.getScaleY()*1.3f/2.0f);
		   CCMenu menu = CCMenu.menu(btn_back);
	        menu.setPosition(CGPoint.make(0, 0));
	        addChild(menu,1);

			
			
	        // Show earned stars; levels after the first unplayed one are locked
	        if(CommonGKModeInfo.GKDataBaseKeyValues != null){
            // Counts levels visited, one-based after the increment below, so gkBtn_i-1 is the
            // index of the current button and gkBtn_i is the index of the next one.
            byte gkBtn_i =0;
	        for (int j = GuanNum.Guan1.ordinal();j<=GuanNum.Guan15.ordinal() ; j++) {
	        	
	        	String keyString = CommonGKModeInfo.GKDataBaseKeyValues[CurChapterNum.ordinal()][j];
	        	gkBtn_i++;
				
				// A stored value of 1 to 3 draws that many stars. A missing key reads as 0 and
				// counts as not yet cleared, while other positive values draw nothing and still
				// leave later levels open.
				if(CommonGKModeInfo.GuanKaDataBase.getInt(keyString, 0)>0){
					
					switch (CommonGKModeInfo.GuanKaDataBase.getInt(keyString, 0)) {
					case 1:
						setOneStarPos((byte)(gkBtn_i-1));
						break;
					case 2:
						setTwoStarPos((byte)(gkBtn_i-1));
						break;
					case 3:
						setThreeStarPos((byte)(gkBtn_i-1));
						break;
					default:
						break;
					}
					
					
					
				}else{
					// Locks every level after the first one not yet cleared. If level 3 reads 0,
					// gkBtn_i is 3, so buttons 3 through 14 (levels 4–15) are disabled and greyed
					// while level 3 stays playable.
					for (int k = j+1; k <= GuanNum.Guan15.ordinal(); k++) {
						if(gkBtn_i < 15){
						  	cecorateGkBtn.ChapterGKs[gkBtn_i].setIsEnabled(false);
							cecorateGkBtn.ChapterGKs[gkBtn_i].setColor(ccColor3B.ccc3(100, 100, 100));
						}
						gkBtn_i++;
						
					}
					// Stops the scan, since the remaining levels are already locked and have no
					// stars to show.
					break;
				}
			}
	        }
	        heartShop = new UIctrt_heartShop();
    		heartShop.setPosition(0, 0);
    		addChild(heartShop,100);
	}
	
	/**
	 * Drops the background and both images of every level button from the shared texture cache and
	 * detaches them, then lets the heart shop release its own resources. It runs before every
	 * scene change from this layer.
	 */
	private void removeCache(){
		removeSprite(layerBg);
		for(int i = 0; i< cecorateGkBtn.ChapterGKs.length;i++){
			removeMenuItem(cecorateGkBtn.ChapterGKs[i]);

		}
		if(heartShop !=null)
		{
			heartShop.removeCache();
		}
	}
	
	/**
	 * Evicts the sprite's texture from the shared cache before detaching it, so the texture is
	 * loaded again the next time that image is used.
	 */
	protected void removeSprite(CCSprite sp){
		CCTexture2D tex = sp.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
		sp.removeFromParentAndCleanup(true);
	
	}
	
	/**
	 * The casts expect both images to be CCSprite instances, as they are when a button is built
	 * from image file names.
	 */
	protected void removeMenuItem(CCMenuItemImage menuItem){
		removeSprite((CCSprite)menuItem.getNormalImage());
		removeSprite((CCSprite)menuItem.getSelectedImage());
		menuItem.removeFromParentAndCleanup(true);
	}

	/**
	 * Goes back to the chapter screen (GuanKaModeLayer) in a new scene after releasing this
	 * layer's textures.
	 */
	public void  OnBack(Object sender) {
		removeCache();
		CCScene scene = CCScene.node();
		scene.addChild(new GuanKaModeLayer(),1);
		CCDirector.sharedDirector().replaceScene(scene);
		return;
	}
	/**
	 * One star, centred on the button's x and raised two scaled star heights above the button's y.
	 * Stars use 0.4 of the device scale.
	 */
	private void setOneStarPos(byte i){
		
		float scale = 0.4f;
		CCSprite starSprite = CCSprite.sprite("star.png");
		starSprite.setScaleX(Common.kXForIPhone*scale);
		starSprite.setScaleY(Common.kYForIPhone*scale);
		
		float y = cecorateGkBtn.ChapterGKs[i].getPosition().y +starSprite.getContentSize().height*starSprite.getScaleY()*2;
		
		
		starSprite.setPosition(cecorateGkBtn.ChapterGKs[i].getPosition().x, y);
		addChild(starSprite,3);
	}
	/**
	 * Two stars at the same height as in setOneStarPos: one centred and one moved left by a full
	 * scaled star width.
	 */
	private void setTwoStarPos(byte i){
		
		
		
		float scale = 0.4f;
		CCSprite starSprite2 = CCSprite.sprite("star.png");
		starSprite2.setScaleX(Common.kXForIPhone*scale);
		starSprite2.setScaleY(Common.kYForIPhone*scale);
		
		float y = cecorateGkBtn.ChapterGKs[i].getPosition().y + starSprite2.getContentSize().height*starSprite2.getScaleY()*2;
		
		
		
		starSprite2.setPosition(cecorateGkBtn.ChapterGKs[i].getPosition().x, y);
		addChild(starSprite2,3);
		
		 starSprite2 = CCSprite.sprite("star.png");
		
		 starSprite2.setScaleX(Common.kXForIPhone*scale);
		 starSprite2.setScaleY(Common.kYForIPhone*scale);
		starSprite2.setPosition(cecorateGkBtn.ChapterGKs[i].getPosition().x -starSprite2.getContentSize().width*starSprite2.getScaleX(), y);
		addChild(starSprite2,3);
	}
	
	/**
	 * Three stars in a row: centred, one width left and one width right of the button's x.
	 */
	private void setThreeStarPos(byte i){
		
		float scale = 0.4f;
		CCSprite starSprite3 = CCSprite.sprite("star.png");
		
		starSprite3.setScaleX(Common.kXForIPhone*scale);
		starSprite3.setScaleY(Common.kYForIPhone*scale);
		float y = cecorateGkBtn.ChapterGKs[i].getPosition().y + starSprite3.getContentSize().height*starSprite3.getScaleY()*2;
		
		
		
		
		starSprite3.setPosition(cecorateGkBtn.ChapterGKs[i].getPosition().x, y);
		addChild(starSprite3,3);
		
		 starSprite3 = CCSprite.sprite("star.png");
		
		 starSprite3.setScaleX(Common.kXForIPhone*scale);
		 starSprite3.setScaleY(Common.kYForIPhone*scale);
		 starSprite3.setPosition(cecorateGkBtn.ChapterGKs[i].getPosition().x -starSprite3.getContentSize().width*starSprite3.getScaleX(), y);
		addChild(starSprite3,3);
		
		 starSprite3 = CCSprite.sprite("star.png");
		
		 starSprite3.setScaleX(Common.kXForIPhone*scale);
		 starSprite3.setScaleY(Common.kYForIPhone*scale);
		 starSprite3.setPosition(cecorateGkBtn.ChapterGKs[i].getPosition().x + starSprite3.getContentSize().width*starSprite3.getScaleX(), y);
		addChild(starSprite3,3);
	}
	/**
	 * Creates the background at z -1 behind everything and the button builder with this chapter's
	 * image; both are needed before initBtns runs.
	 */
	private void setBgAndBtn(String bgimgstr,String btnimgstr){
		layerBg = CCSprite.sprite(bgimgstr);
		layerBg.setScaleX(Common.kXForIPhone);
		layerBg.setScaleY(Common.kYForIPhone);
		layerBg.setPosition(Common.SCREEN_WIDTH/2.0f, Common.SCREEN_HEIGHT/2.0f);
		addChild(layerBg,-1);
		
		cecorateGkBtn = new DecorateGkBtn(btnimgstr); 
		
	}
	/**
	 * Starts a level only when at least one heart is left. Otherwise it opens the heart shop and
	 * stays on this screen.
	 */
	private void initPlayGK(GuanNum guanNum) {
		if(CommonMethod.getHpValue()>0){
			CommonMethod.useHp(1);
			removeCache();
			// The game layer reads the level from GuanNum_2 and the chapter-specific rules from
			// choseGK, so both must be set before it is built.
			GuanKaModeGameLayer.GuanNum_2 = guanNum;
			if(GuanKaModeGameLayer.CurChapterNum== ChapterNum.Chapter1)
			{
			  GuanKaModeGameLayer.choseGK = new ChoseGuan_GuanKa_Chapter1();
			}
			else if(GuanKaModeGameLayer.CurChapterNum== ChapterNum.Chapter2)
			{
			  GuanKaModeGameLayer.choseGK = new ChoseGuan_GuanKa_Chapter2();
			}
			else if(GuanKaModeGameLayer.CurChapterNum== ChapterNum.Chapter3)
			{
			  GuanKaModeGameLayer.choseGK = new ChoseGuan_GuanKa_Chapter3();
			}
			else if(GuanKaModeGameLayer.CurChapterNum== ChapterNum.Chapter4)
			{
			  GuanKaModeGameLayer.choseGK = new ChoseGuan_GuanKa_Chapter4();
			}
			
			
			// replaceScene comes last, after the heart is spent and this layer's textures are
			// released.
			CCScene scene = CCScene.node();
			scene.addChild(new GuanKaModeGameLayer(),1);
			CCDirector.sharedDirector().replaceScene(scene);
		
		}else{
			// The constructor always creates heartShop, so this branch only matters if it was
			// cleared elsewhere.
			if (heartShop == null) {
				heartShop = new UIctrt_heartShop();
				heartShop.setPosition(0, 0);
				addChild(heartShop, 100);
			}
			heartShop.OnShowHeartSop(null);
			}


		
	}
	
	/**
	 * The fifteen handlers below are found by the names built in initBtns ("OnPlayGk" + number),
	 * so each must stay public, take one Object and keep its name. Each passes its level to
	 * initPlayGK.
	 */
	public void  OnPlayGk1( Object Sender) {
		initPlayGK(GuanNum.Guan1);
		return;
	}
	public void  OnPlayGk2( Object Sender) {
		initPlayGK(GuanNum.Guan2);
		return;
	}
	public void  OnPlayGk3( Object Sender) {
		initPlayGK(GuanNum.Guan3);
		return;
	}
	public void  OnPlayGk4( Object Sender) {
		initPlayGK(GuanNum.Guan4);
		return;
	}
	public void  OnPlayGk5( Object Sender) {
		initPlayGK(GuanNum.Guan5);
		return;
	}
	public void  OnPlayGk6( Object Sender) {
		initPlayGK(GuanNum.Guan6);
		return;
	}
	public void  OnPlayGk7( Object Sender) {
		initPlayGK(GuanNum.Guan7);
		return;
	}
	public void  OnPlayGk8( Object Sender) {
		initPlayGK(GuanNum.Guan8);
		return;
	}
	public void  OnPlayGk9( Object Sender) {
		initPlayGK(GuanNum.Guan9);
		return;
	}
	public void  OnPlayGk10( Object Sender) {
		initPlayGK(GuanNum.Guan10);
		return;
	}
	public void  OnPlayGk11( Object Sender) {
		initPlayGK(GuanNum.Guan11);
		return;
	}
	public void  OnPlayGk12( Object Sender) {
		initPlayGK(GuanNum.Guan12);
		return;
	}
	public void  OnPlayGk13( Object Sender) {
		initPlayGK(GuanNum.Guan13);
		return;
	}
	public void  OnPlayGk14( Object Sender) {
		initPlayGK(GuanNum.Guan14);
		return;
	}
	public void  OnPlayGk15( Object Sender) {
		initPlayGK(GuanNum.Guan15);
		return;
	}
	
	


}
