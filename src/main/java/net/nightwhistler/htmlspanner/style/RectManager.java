package net.nightwhistler.htmlspanner.style;

/**
 * Tests two axis-aligned rectangles for overlap. Touching edges and strict containment of one
 * rectangle inside the other both count as not intersecting. A Rectangle given inverted
 * coordinates prints a message and keeps all four fields at zero.
 */
public class RectManager {
	
	/**
	 * Example: (0,0,10,10) and (5,5,15,15) give true. (2,2,8,8) inside (0,0,10,10) gives false.
	 * Two rectangles meeting at x=10 give false through the first test.
	 */
	public static boolean isRectIntersect(Rectangle r1, Rectangle r2)
	{
		if (r1.bottom <= r2.top || r1.top >= r2.bottom
			|| r1.right <= r2.left || r1.left >= r2.right) {
			return false;
		}
		// The comparisons are strict, so an inner rectangle that shares an edge with the outer one
		// still counts as intersecting.
		if ((r1.left > r2.left && r1.right < r2.right && r1.top > r2.top && r1.bottom < r2.bottom)) {
			return false;
		}
		if ((r2.left > r1.left && r2.right < r1.right && r2.top > r1.top && r2.bottom < r1.bottom)) {
			return false;
		}
		return true;
	}
	
	
	public static class Rectangle {
		public float left;
		public float right;
		public float top;
		public float bottom;
		
		/**
		 * 矩形
		 * 
		 * @param left
		 *            左上角X坐标
		 * @param top
		 *            左上角Y坐标
		 * @param right
		 *            右下角X坐标
		 * @param bottom
		 *            右下角Y坐标
		 */
		public Rectangle(float left, float top, float right, float bottom) {
			// On invalid input the constructor returns early, leaving left, top, right and bottom
			// at 0.0.
			if (left >= right || top >= bottom) {
				System.out.println("矩形坐标初始化错误！");
				return;
			}
			this.left = left;
			this.right = right;
			this.top = top;
			this.bottom = bottom;
		}
		
	}
	
}
