/*
 * Stacks cocos2d nodes in a single row or column inside a rectangle given by a top-left and a
 * bottom-right point, adds them to a container layer, and scrolls them one fixed step per drag.
 * additem places each node one spacing past the previous one through lastItemPt and sizes a
 * slide-bar sprite, while additemWithContent also places a buy button and a frame sprite relative
 * to the item, with offsets chosen by shoptype. checkTouch shifts every node when the drag starts
 * inside the rectangle, hides pieces whose anchor left it, and then re-places each button and
 * frame from its item's new position. shoptype is public state that must be set before
 * additemWithContent and checkTouch, because both branch on it and do nothing for a null value.
 * checkTouch_fixPosition eases a vertical list upward until its first visible node sits at the top
 * edge.
 */
package com.quabeno.woodydapecker_dx.egame;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

import com.quabeno.woodydapecker_dx.egame.UIfactory.ShopType;

public class Myscrollview {

	public static enum MoveMent {
		Horizatal, vertical
	};

	private final float RANK_NUM_X = Common.kXForIPhone * 30;
	/**
	 * View rectangle in layer coordinates with y pointing up: lefttopViewPt is the top-left corner
	 * and rightbottomViewPt the bottom-right, so lefttop.y is expected to be at least
	 * rightbottom.y.
	 */
	public CGPoint lefttopViewPt;
	public CGPoint rightbottomViewPt;
	/**
	 * Anchor of the most recently placed item; it starts at the top-left corner and only moves
	 * along the scroll axis.
	 */
	private CGPoint lastItemPt;
	/**
	 * Nodes in insertion order; the touch handlers treat the first as the near end and the last as
	 * the far end of the list.
	 */
	private ArrayList<CCNode> svItems;
	/**
	 * Spacing factors are multiples of an item's unscaled content size, not distances: with
	 * kYForIPhone 1 and height 40, the next item lands 2.5 * 40 = 100 below the previous one.
	 */
	private float itemspaceV = 2.5f * Common.kYForIPhone;
	private float itemspaceH = 2.5f * Common.kXForIPhone;
	/**
	 * Receives the items and the frame sprites; the buy buttons are positioned here but never
	 * added to this layer.
	 */
	private CCLayer Constainer;
	private MoveMent movementType;
	/**
	 * Track and thumb sprites built from one image; neither is added to Constainer here, and
	 * nothing after the constructor and additem changes their position or scale.
	 */
	CCSprite slide_bg;
	CCSprite slide_bar;
	/**
	 * Left null, none of the shop branches match, so buttons and frames are neither positioned nor
	 * added.
	 */
	public ShopType shoptype;
	/**
	 * Keeps an item with its buy button and frame so the three are shown, hidden and moved as one.
	 */
	private class ItemContent {
		public CCNode item;
		public CCMenuItemImage itemcontent_buyBtn;
		public CCSprite itemshowframe;
	}
	private ArrayList<ItemContent> itemContents;

	/**
	 * Builds the view over the given rectangle; the scroll direction is fixed here and cannot be
	 * changed later.
	 */
	public Myscrollview(CCLayer constainer, CGPoint leftopPt,
			CGPoint rightbottomPt, MoveMent movementType) {

		try {

			// An inverted rectangle is only printed to standard output; construction still
			// continues with the points as given.
			if (leftopPt.x > rightbottomPt.x || leftopPt.y < rightbottomPt.y) {
				throw new Exception("定点位置不服和规范");
			}

		} catch (Exception e) {
			System.out.print(e);
		}

		// Fresh points are needed because setCtrlView copies coordinates into these objects field
		// by field, so later changes to the caller's CGPoint objects do not move the view.
		lefttopViewPt = CGPoint.make(0.0f, 0.0f);
		rightbottomViewPt = CGPoint.make(0.0f, 0.0f);
		lastItemPt = CGPoint.make(0.0f, 0.0f);
		svItems = new ArrayList<CCNode>();
		itemContents = new ArrayList<ItemContent>();
		Constainer = constainer;
		// Must follow the allocation of lastItemPt, which setCtrlView writes to.
		setCtrlView(leftopPt, rightbottomPt);
		this.movementType = movementType;
		slide_bg = CCSprite.sprite("unit_scend.png");
		slide_bar = CCSprite.sprite("unit_scend.png");
		// Horizontal track runs along the bottom edge from the left side; scaleX stretches it to
		// the view width (300 wide view, 20 wide image gives 15) and scaleY makes it 10 units
		// thick.
		if (movementType == MoveMent.Horizatal) {
			slide_bg.setPosition(lefttopViewPt.x, rightbottomViewPt.y);
			slide_bar.setPosition(lefttopViewPt.x, rightbottomViewPt.y);
			slide_bg.setScaleX(Math.abs(lefttopViewPt.x - rightbottomViewPt.x)
					/ slide_bg.getContentSize().width);
			slide_bg.setScaleY(10.0f / slide_bg.getContentSize().height);
			slide_bar.setScaleY(10.0f / slide_bar.getContentSize().height);

		} else if (movementType == MoveMent.vertical) {

			// Vertical track runs down the right edge from the top, stretched to the view height
			// and made 10 units wide.
			slide_bg.setPosition(rightbottomViewPt.x, lefttopViewPt.y);
			slide_bar.setPosition(rightbottomViewPt.x, lefttopViewPt.y);
			slide_bg.setScaleY(Math.abs(lefttopViewPt.y - rightbottomViewPt.y)
					/ slide_bg.getContentSize().height);
			slide_bg.setScaleX(10.0f / slide_bg.getContentSize().width);
			slide_bar.setScaleX(10.0f / slide_bar.getContentSize().width);
		}
		// Anchor (0,1) makes each position the sprite's top-left corner, matching the top-left
		// corners used for the view.
		slide_bg.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
		slide_bar.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
	}

	/**
	 * Affects only items added afterwards; items already placed keep their positions.
	 */
	public void setItemspaceV(float space_v) {
		this.itemspaceV = space_v;
	}

	public void setItemspaceH(float space_H) {
		this.itemspaceH = space_H;
	}

	/**
	 * Overrides the out-of-view hiding done by additem for every node, but leaves buy buttons and
	 * frames as they are.
	 */
	public void SetScrollVisible(boolean v) {
		for (CCNode iterable_element : svItems) {
			iterable_element.setVisible(v);
		}
		slide_bg.setVisible(v);
		slide_bar.setVisible(v);
	}

	/**
	 * Copies the corners and resets lastItemPt to the top-left corner, so the next item added
	 * starts a fresh row or column.
	 */
	private void setCtrlView(CGPoint lefttopViewPt, CGPoint rightbottomViewPt) {

		this.lefttopViewPt.x = lefttopViewPt.x;
		this.lefttopViewPt.y = lefttopViewPt.y;

		this.rightbottomViewPt.x = rightbottomViewPt.x;
		this.rightbottomViewPt.y = rightbottomViewPt.y;

		lastItemPt.x = lefttopViewPt.x;
		lastItemPt.y = lefttopViewPt.y;

	}

	/**
	 * The first item sits exactly at the top-left corner; each later one is offset from lastItemPt
	 * by its own unscaled content size times the spacing factor, e.g. width 50 with itemspaceH 2.5
	 * puts the second item 125 to the right.
	 */
	public void additem(CCNode item) {

		float x = 0.0f;
		float y = 0.0f;
		if (movementType == MoveMent.Horizatal) {
			// Top-left anchor so an item hangs down and to the right from its position, as the
			// frame and button offsets assume.
			item.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			if (svItems.size() > 0) {
				x = lastItemPt.x
						+ item.getContentSize().width * itemspaceH;
			}else {
		        x = lastItemPt.x;
			}
			lastItemPt.x = x;
			y = lastItemPt.y;

		} else if (movementType == MoveMent.vertical) {

			item.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			if (svItems.size() > 0) {
				y = lastItemPt.y - item.getContentSize().height * itemspaceV;
			}else {
		        y = lastItemPt.y;
			}
			lastItemPt.y = y;
			x = lastItemPt.x;
		}
		item.setPosition(x, y);
		// Scaling comes after placement, so spacing is based on the unscaled content size.
		item.setScaleX(Common.kXForIPhone);
		item.setScaleY(Common.kYForIPhone);
		Constainer.addChild(item);
		svItems.add(item);
		if (movementType == MoveMent.Horizatal) {
			// Thumb length is item count times item width, capped at 80% of the view: 3 items of
			// 50 in a 300 view give 150, and 7 items give 350, which is cut to 240.
			float width = svItems.size() * item.getContentSize().width;
			float svWidth = Math.abs(lefttopViewPt.x - rightbottomViewPt.x);
			if (width > svWidth) {
				width = svWidth *0.8f;
			}
			slide_bar.setScaleX(width / slide_bar.getContentSize().width);
			// Only the anchor is tested, so an item whose top-left corner is inside the view stays
			// visible even if its body runs past the far edge.
			if (svItems.size() > 0) {
				if (item.getPosition().x < lefttopViewPt.x
						|| item.getPosition().x > rightbottomViewPt.x) {
					item.setVisible(false);
				} else {
					item.setVisible(true);
				}
			}

		} else if (movementType == MoveMent.vertical) {
			// Same sizing on the y axis: item count times item height, capped at 80% of the view
			// height.
			float hight = svItems.size() * item.getContentSize().height;
			float svHight = Math.abs(lefttopViewPt.y - rightbottomViewPt.y);
			if (hight > svHight) {
				hight = svHight * 0.8f;
			}
			slide_bar.setScaleY(hight / slide_bar.getContentSize().height);
			if (svItems.size() > 0) {
				// An anchor above the top edge or below the bottom edge hides the node.
				if (item.getPosition().y > lefttopViewPt.y
						|| item.getPosition().y < rightbottomViewPt.y) {
					item.setVisible(false);
				} else {
					item.setVisible(true);
				}
			}

		}

	}
	
	
	
	/**
	 * Walks only itemContents, so nodes added with plain additem keep whatever visibility they
	 * had; with no contents it does nothing.
	 */
	public void updatevisible() {
		
		if (itemContents.size() > 0) {
			if (movementType == MoveMent.Horizatal) {
				for (ItemContent iterable_element : itemContents) {
					// A node is hidden together with its button and frame once its anchor x leaves
					// the range between the left and right edges.
					if (iterable_element.item.getPosition().x < lefttopViewPt.x
							|| iterable_element.item.getPosition().x > rightbottomViewPt.x) {
						iterable_element.item.setVisible(false);
						iterable_element.itemcontent_buyBtn.setVisible(false);
						iterable_element.itemshowframe.setVisible(false);
						
					} else {
						iterable_element.item.setVisible(true);
						iterable_element.itemcontent_buyBtn.setVisible(true);
						iterable_element.itemshowframe.setVisible(true);
					}
				}
			} else if (movementType == MoveMent.vertical) {

				for (ItemContent iterable_element : itemContents) {
					// Vertical test: hidden when the anchor y is above the top edge or below the
					// bottom edge.
					if (iterable_element.item.getPosition().y > lefttopViewPt.y
							|| iterable_element.item.getPosition().y < rightbottomViewPt.y) {
						iterable_element.item.setVisible(false);
						iterable_element.itemcontent_buyBtn.setVisible(false);
						iterable_element.itemshowframe.setVisible(false);
					} else {
						iterable_element.item.setVisible(true);
						iterable_element.itemcontent_buyBtn.setVisible(true);
						iterable_element.itemshowframe.setVisible(true);
					}
				}

			}
		}
	
		
	}

	/**
	 * Adds an item plus its buy button and frame; additem must run first because every offset
	 * below is measured from the item's final position.
	 */
	public void additemWithContent(CCNode item,CCMenuItemImage buybtn,CCSprite showframe) {
		
		// The frame is scaled before the offsets are computed, although the offsets themselves use
		// the item's size.
		showframe.setScaleX(Common.kXForIPhone);
		showframe.setScaleY(Common.kYForIPhone);

		this.additem(item);
		
		if (shoptype == ShopType.ToolsShop) {
			buybtn.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			// Tools shop button sits 2.1/3 (0.7) of the scaled item width to the right, e.g. 70
			// for a 100-wide item with kXForIPhone 1, and a third of its own scaled height below
			// the item's top.
			buybtn.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone*2.1f/3, 
					item.getPosition().y-buybtn.getContentSize().height*buybtn.getScaleY()/3);
			
			showframe.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			showframe.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone/20, 
					item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/15);
			
			
			// z-order 2 draws the frame above children added without an explicit order.
			Constainer.addChild(showframe,2);
			
		} else if (shoptype == ShopType.GiftShop) {
			buybtn.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			// Gift shop button goes 2.2/3 of the scaled item width to the right and half the
			// scaled item height down.
			buybtn.setPosition(item.getPosition().x+item.getContentSize().width*2*Common.kXForIPhone*1.1f/3, 
					item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/2);
			
			showframe.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			showframe.setPosition(item.getPosition().x +item.getContentSize().width*Common.kXForIPhone/20, 
					item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/80);
			
			Constainer.addChild(showframe,2);
		}
		else if (shoptype == ShopType.CharacterShop) 
		{
			buybtn.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			buybtn.setPosition(item.getPosition().x+item.getContentSize().width*0.25f*Common.kXForIPhone, 
					item.getPosition().y-item.getContentSize().height*0.75f*Common.kYForIPhone);
			
			// Anchor (-0.3,1.1) moves the frame 30% of its width to the right and 10% of its
			// height up from the given position.
			showframe.setAnchorPoint(CGPoint.ccp(-0.3f,1.1f));
			showframe.setPosition(item.getPosition().x-item.getContentSize().width*item.getScaleX()/4, 
					item.getPosition().y);
			
			Constainer.addChild(showframe,2);
		
		}else if (shoptype == ShopType.Rank) {
			
			buybtn.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			// Rank rows put the button right on the item's corner and the frame one scaled button
			// width to its right.
			buybtn.setPosition(item.getPosition().x,item.getPosition().y);
			
			showframe.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			showframe.setPosition(item.getPosition().x+buybtn.getContentSize().width*Common.kXForIPhone, 
					item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/5);

			Constainer.addChild(showframe,2);

		}
		else if (shoptype == ShopType.healthShop) {
			buybtn.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			// Health shop button goes 1.85/3 of the scaled item width to the right and half its
			// own scaled height down.
			buybtn.setPosition(item.getPosition().x + item.getContentSize().width*1.85f*Common.kXForIPhone/3, 
					item.getPosition().y-buybtn.getContentSize().height*buybtn.getScaleY()/2);
			
			showframe.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
			showframe.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone/20, 
					item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/10);
			
			Constainer.addChild(showframe,2);
		}
		
		// Recorded whatever the shop type, so updatevisible and checkTouch show, hide and move
		// this triple even when no branch above matched.
		ItemContent iContent = new ItemContent();
		iContent.item = item;
		iContent.itemcontent_buyBtn = buybtn;
		iContent.itemshowframe = showframe;
		itemContents.add(iContent);		
		// Button and frame take the visibility additem just gave the item.
		if (!item.getVisible()) {
			buybtn.setVisible(false);
			showframe.setVisible(false);
		}else {
			buybtn.setVisible(true);
			showframe.setVisible(true);
		}
	}
	
	
	/**
	 * Repeats up to 100 passes; each pass finds the first visible node and, while it sits below
	 * the top edge, shifts by a twentieth of the remaining gap, so a 40 gap shrinks by 5% per pass
	 * to about 0.24 after 100 passes.
	 */
	public void checkTouch_fixPosition(CGPoint touchpointBegan,//定点对齐
			CGPoint touchpointMoveTo) {

      for (int i = 0; i < 100; i++) {
    	  
    	  // Items above the top edge are hidden, so the first visible one in list order is the
    	  // topmost item still inside the view.
    	  CCNode FirstShowItem = null;
    	  float checkY = lefttopViewPt.y;
          for (CCNode iterable_element : svItems) {
			if (iterable_element.getVisible() == true) {
				FirstShowItem = iterable_element;
				break;
			}
	}
    	  
          // With no visible item the pass does nothing, and the loop runs on to its limit.
          if (FirstShowItem != null) {
        	  float hide_bgHigth = Math.abs(checkY - FirstShowItem.getPosition().y);
        	  float movedelta = hide_bgHigth/20;
        	  if (FirstShowItem.getPosition().y < checkY) {
        		  ereryitemMoveOnePix(touchpointBegan,touchpointMoveTo,movedelta);
				
        	  }else {
				// Stops as soon as the first visible item is level with or above the top edge.
				return;
			}
		}
	}

	}

	/**
	 * In vertical mode shifts every node up by movedelta; in horizontal mode it hands the same
	 * touch points to touch_byhorizatal, and movedelta plays no part.
	 */
	private void ereryitemMoveOnePix(CGPoint touchpointBegan,//定点对齐
			CGPoint touchpointMoveTo,float movedelta) {
		
		if (movementType == MoveMent.Horizatal) {
			touch_byhorizatal(touchpointBegan,touchpointMoveTo);
		} else if (movementType == MoveMent.vertical) {
			
			 for (CCNode iterable_element : svItems) {
				 iterable_element.setPosition(iterable_element.getPosition().x,
							iterable_element.getPosition().y+movedelta);
			 }
			 // Recomputes visibility before the loops below copy each item's visibility to its
			 // button and frame.
			 updatevisible();
		}
		
		// These per-shop offsets repeat those in additemWithContent and checkTouch; all three
		// copies must change together or buttons jump after a scroll.
		if (shoptype == ShopType.ToolsShop) {
			for (ItemContent iterable_element : itemContents) {
				CCNode item = iterable_element.item;
				CCMenuItemImage buybtn = iterable_element.itemcontent_buyBtn;
				CCSprite itemframeCcSprite = iterable_element.itemshowframe;
				buybtn.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone*2.1f/3, 
						item.getPosition().y-buybtn.getContentSize().height*buybtn.getScaleY()/3);
				
				itemframeCcSprite.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone/20, 
						item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/15);
    			if (!item.getVisible()) {
					buybtn.setVisible(false);
					itemframeCcSprite.setVisible(false);
				}else {
					buybtn.setVisible(true);
					itemframeCcSprite.setVisible(true);
					
				}
    		}
		} else if (shoptype == ShopType.GiftShop) {
			for (ItemContent iterable_element : itemContents) {
    			CCNode item = iterable_element.item;
				CCMenuItemImage buybtn = iterable_element.itemcontent_buyBtn;
				CCSprite itemframeCcSprite = iterable_element.itemshowframe;
				buybtn.setPosition(item.getPosition().x+item.getContentSize().width*2*Common.kXForIPhone*1.1f/3, 
						item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/2);
				
				itemframeCcSprite.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone/20, 
						item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/80);
				if (!item.getVisible()) {
					buybtn.setVisible(false);
					itemframeCcSprite.setVisible(false);
				}else {
					buybtn.setVisible(true);
					itemframeCcSprite.setVisible(true);
				}
			}
		}
		else if (shoptype == ShopType.CharacterShop) 
		{
			for (ItemContent iterable_element : itemContents) {
    			CCNode item = iterable_element.item;
				CCMenuItemImage buybtn = iterable_element.itemcontent_buyBtn;
				CCSprite itemframeCcSprite = iterable_element.itemshowframe;
				buybtn.setPosition(item.getPosition().x+item.getContentSize().width*0.25f*Common.kXForIPhone, 
						item.getPosition().y-item.getContentSize().height*0.75f*Common.kYForIPhone);
				itemframeCcSprite.setPosition(item.getPosition().x-item.getContentSize().width*item.getScaleX()/4, 
						item.getPosition().y);
				
				if (!item.getVisible()) {
					buybtn.setVisible(false);
					itemframeCcSprite.setVisible(false);
				}else {
					buybtn.setVisible(true);
					itemframeCcSprite.setVisible(true);
				}
			}
		}else if (shoptype == ShopType.Rank) {
			
			for (ItemContent iterable_element : itemContents) {
    			CCNode item = iterable_element.item;
				CCMenuItemImage buybtn = iterable_element.itemcontent_buyBtn;
				CCSprite itemframeCcSprite = iterable_element.itemshowframe;
				buybtn.setPosition(item.getPosition().x,item.getPosition().y);
				itemframeCcSprite.setPosition(item.getPosition().x+buybtn.getContentSize().width*Common.kXForIPhone, 
						item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/5);
				if (!item.getVisible()) {
					buybtn.setVisible(false);
					itemframeCcSprite.setVisible(false);
				}else {
					buybtn.setVisible(true);
					itemframeCcSprite.setVisible(true);
				}
			}
		}
		else if (shoptype == ShopType.healthShop) {
			for (ItemContent iterable_element : itemContents) {
    			CCNode item = iterable_element.item;
				CCMenuItemImage buybtn = iterable_element.itemcontent_buyBtn;
				CCSprite itemframeCcSprite = iterable_element.itemshowframe;
				buybtn.setPosition(item.getPosition().x + item.getContentSize().width*1.85f*Common.kXForIPhone/3, 
						item.getPosition().y-buybtn.getContentSize().height*buybtn.getScaleY()/2);
				
				itemframeCcSprite.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone/20, 
						item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/10);
				if (!item.getVisible()) {
					buybtn.setVisible(false);
					itemframeCcSprite.setVisible(false);
				}else {
					buybtn.setVisible(true);
					itemframeCcSprite.setVisible(true);
				}
			}
		}
		
	}
	
	/**
	 * Runs the direction's drag step, then re-places every button and frame; the step's return
	 * value is ignored, so the re-placing also happens for touches outside the view.
	 */
	public void checkTouch(CGPoint touchpointBegan,
			CGPoint touchpointMoveTo) {

		if (movementType == MoveMent.Horizatal) {
			touch_byhorizatal(touchpointBegan,touchpointMoveTo);
		} else if (movementType == MoveMent.vertical) {
			touch_byvertical(touchpointBegan,touchpointMoveTo);
		}
		// Same per-shop offsets as additemWithContent, applied after the nodes have moved.
		if (shoptype == ShopType.ToolsShop) {
			for (ItemContent iterable_element : itemContents) {
				CCNode item = iterable_element.item;
				CCMenuItemImage buybtn = iterable_element.itemcontent_buyBtn;
				CCSprite itemframeCcSprite = iterable_element.itemshowframe;
				buybtn.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone*2.1f/3, 
						item.getPosition().y-buybtn.getContentSize().height*buybtn.getScaleY()/3);
				
				itemframeCcSprite.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone/20, 
						item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/15);
    			if (!item.getVisible()) {
					buybtn.setVisible(false);
					itemframeCcSprite.setVisible(false);
				}else {
					buybtn.setVisible(true);
					itemframeCcSprite.setVisible(true);
					
				}
    		}
		} else if (shoptype == ShopType.GiftShop) {
			for (ItemContent iterable_element : itemContents) {
    			CCNode item = iterable_element.item;
				CCMenuItemImage buybtn = iterable_element.itemcontent_buyBtn;
				CCSprite itemframeCcSprite = iterable_element.itemshowframe;
				buybtn.setPosition(item.getPosition().x+item.getContentSize().width*2*Common.kXForIPhone*1.1f/3, 
						item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/2);
				
				itemframeCcSprite.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone/20, 
						item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/80);
				if (!item.getVisible()) {
					buybtn.setVisible(false);
					itemframeCcSprite.setVisible(false);
				}else {
					buybtn.setVisible(true);
					itemframeCcSprite.setVisible(true);
				}
			}
		}
		else if (shoptype == ShopType.CharacterShop) 
		{
			for (ItemContent iterable_element : itemContents) {
    			CCNode item = iterable_element.item;
				CCMenuItemImage buybtn = iterable_element.itemcontent_buyBtn;
				CCSprite itemframeCcSprite = iterable_element.itemshowframe;
				buybtn.setPosition(item.getPosition().x+item.getContentSize().width*0.25f*Common.kXForIPhone, 
						item.getPosition().y-item.getContentSize().height*0.75f*Common.kYForIPhone);
				itemframeCcSprite.setPosition(item.getPosition().x-item.getContentSize().width*item.getScaleX()/4, 
						item.getPosition().y);
				
				if (!item.getVisible()) {
					buybtn.setVisible(false);
					itemframeCcSprite.setVisible(false);
				}else {
					buybtn.setVisible(true);
					itemframeCcSprite.setVisible(true);
				}
			}
		}else if (shoptype == ShopType.Rank) {
			
			for (ItemContent iterable_element : itemContents) {
    			CCNode item = iterable_element.item;
				CCMenuItemImage buybtn = iterable_element.itemcontent_buyBtn;
				CCSprite itemframeCcSprite = iterable_element.itemshowframe;
				buybtn.setPosition(item.getPosition().x,item.getPosition().y);
				itemframeCcSprite.setPosition(item.getPosition().x+buybtn.getContentSize().width*Common.kXForIPhone, 
						item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/5);
				if (!item.getVisible()) {
					buybtn.setVisible(false);
					itemframeCcSprite.setVisible(false);
				}else {
					buybtn.setVisible(true);
					itemframeCcSprite.setVisible(true);
				}
			}
		}
		else if (shoptype == ShopType.healthShop) {
			for (ItemContent iterable_element : itemContents) {
    			CCNode item = iterable_element.item;
				CCMenuItemImage buybtn = iterable_element.itemcontent_buyBtn;
				CCSprite itemframeCcSprite = iterable_element.itemshowframe;
				buybtn.setPosition(item.getPosition().x + item.getContentSize().width*1.85f*Common.kXForIPhone/3, 
						item.getPosition().y-buybtn.getContentSize().height*buybtn.getScaleY()/2);
				
				itemframeCcSprite.setPosition(item.getPosition().x+item.getContentSize().width*Common.kXForIPhone/20, 
						item.getPosition().y-item.getContentSize().height*Common.kYForIPhone/10);
				if (!item.getVisible()) {
					buybtn.setVisible(false);
					itemframeCcSprite.setVisible(false);
				}else {
					buybtn.setVisible(true);
					itemframeCcSprite.setVisible(true);
				}
			}
		}
		
	}

	/**
	 * Touch y runs downward from the top of the screen, so it is tested against SCREEN_HEIGHT
	 * minus the view's y values: with height 480, top 400 and bottom 100, a touch y between 80 and
	 * 380 counts.
	 */
	private boolean touch_byhorizatal(CGPoint touchpointBegan,
			CGPoint touchpointMoveTo) {
		boolean re = false;
      if (touchpointBegan.x > lefttopViewPt.x
					&& touchpointBegan.x < rightbottomViewPt.x
					&& touchpointBegan.y > Common.SCREEN_HEIGHT
							- lefttopViewPt.y
					&& touchpointBegan.y < Common.SCREEN_HEIGHT
							- rightbottomViewPt.y) {
                
			
				float moveDeltaValue = 0.0f;
		      if (svItems.size() > 0) {
				// One drag step is the first item's width times itemspaceH times kXForIPhone,
				// whatever the drag distance; only the sign of the x change matters.
				moveDeltaValue = svItems.get(0).getContentSize().width * itemspaceH*Common.kXForIPhone;
			}
					// Dragging right moves the list right only while the first item is still left
					// of the left edge, and dragging left moves it left only while the last item
					// is still right of the right edge, so neither end moves past its edge by more
					// than one step.
					if (touchpointMoveTo.x - touchpointBegan.x > 0) {
                      if (svItems.size() > 0 && svItems.get(0).getPosition().x < lefttopViewPt.x) {
						for (CCNode iterable_element : svItems) {
							iterable_element.setPosition(iterable_element.getPosition().x
									+ moveDeltaValue, iterable_element.getPosition().y);
						}
						updatevisible();
                      }
					} else if (touchpointMoveTo.x - touchpointBegan.x < 0) {

						if (svItems.size() > 0 && svItems.get((svItems.size() - 1)).getPosition().x > rightbottomViewPt.x) {
							for (CCNode iterable_element : svItems) {
								iterable_element.setPosition(iterable_element.getPosition().x
										- moveDeltaValue, iterable_element.getPosition().y);
							}
							updatevisible();
						}

					}
				
			// True means only that the touch began inside the view, not that anything moved.
			re = true;
		} else {
			re = false;// 不在控制的范围内
		
	}
		return re;
	}

	/**
	 * Shifts every node by deltaX and sets each node's visibility directly from its anchor,
	 * without touching buttons or frames.
	 */
	private void moveitems_byhorizatal(float deltaX) {
		if (svItems.size() > 0) {

			for (CCNode iterable_element : svItems) {
				iterable_element.setPosition(iterable_element.getPosition().x
						+ deltaX, iterable_element.getPosition().y);

				if (iterable_element.getPosition().x < lefttopViewPt.x
						|| iterable_element.getPosition().x > rightbottomViewPt.x) {
					iterable_element.setVisible(false);
				} else {
					iterable_element.setVisible(true);
				}

			}

		}
	}

	/**
	 * Uses the same hit test as touch_byhorizatal; the step is the first item's unscaled height
	 * times itemspaceV (40 and 2.5 give 100), doubled for the tools shop.
	 */
	private boolean touch_byvertical(CGPoint touchpointBegan,
			CGPoint touchpointMoveTo) {
		boolean re = false;
        if (touchpointBegan.x > lefttopViewPt.x
					&& touchpointBegan.x < rightbottomViewPt.x
					&& touchpointBegan.y > Common.SCREEN_HEIGHT
							- lefttopViewPt.y
					&& touchpointBegan.y < Common.SCREEN_HEIGHT
							- rightbottomViewPt.y) {
               
			
				float moveDeltaValue = 0.0f;
				float itemHight = 0.0f;
		       if (svItems.size() > 0) {
				// Scaled height of the first item, used only for the half-item margin at the
				// bottom end.
				itemHight = svItems.get(0).getContentSize().height * Common.kYForIPhone;
				if (shoptype == ShopType.ToolsShop) {
					moveDeltaValue = svItems.get(0).getContentSize().height * itemspaceV*2;
				} else if (shoptype == ShopType.Rank) {
					moveDeltaValue = svItems.get(0).getContentSize().height * itemspaceV;
				}else {
					moveDeltaValue = svItems.get(0).getContentSize().height * itemspaceV;
				}
				
			}
					// Touch y grows downward, so a downward drag moves the nodes down, and only
					// while the first item is still above the top edge.
					if (touchpointMoveTo.y - touchpointBegan.y > 0) {
                      if (svItems.size() > 0 && svItems.get(0).getPosition().y > lefttopViewPt.y) {
						for (CCNode iterable_element : svItems) {
							iterable_element.setPosition(iterable_element.getPosition().x,
									iterable_element.getPosition().y - moveDeltaValue);
						}
						updatevisible();
                      }
					} else if (touchpointMoveTo.y - touchpointBegan.y < 0) {

						// An upward drag moves the nodes up while the last item's anchor is lower
						// than half a scaled item height above the bottom edge.
						if (svItems.size() > 0 && svItems.get((svItems.size() - 1)).getPosition().y < rightbottomViewPt.y+0.5f*itemHight) {
							for (CCNode iterable_element : svItems) {
								iterable_element.setPosition(iterable_element.getPosition().x,
										iterable_element.getPosition().y + moveDeltaValue);
							}
							updatevisible();
						}

					}
				
			// True means only that the touch began inside the view, not that anything moved.
			re = true;
		} else {
			re = false;// 不在控制的范围内
		
	}
		return re;
	}

	/**
	 * Vertical counterpart of moveitems_byhorizatal: shifts by deltaY and hides any node whose
	 * anchor leaves the top-to-bottom range.
	 */
	private void moveitems_vertical(float deltaY) {
		if (svItems.size() > 0) {

			for (CCNode iterable_element : svItems) {
				iterable_element.setPosition(iterable_element.getPosition().x,
						iterable_element.getPosition().y + deltaY);

				if (iterable_element.getPosition().y > lefttopViewPt.y
						|| iterable_element.getPosition().y < rightbottomViewPt.y) {
					iterable_element.setVisible(false);
				} else {
					iterable_element.setVisible(true);
				}

			}

		}
	}

}
