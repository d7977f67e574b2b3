/*
 * Follows up to nPointers touch pointers by id, keeping for each a current position and an anchor
 * holding its previous position. Every MotionEvent must go through onTouchEvent: a lifted
 * pointer's slot is cleared, and any other action refreshes each id still present and clears the
 * ones that are gone. Callers read movement as position minus anchor, or the vector between two
 * pointers. The getters index the arrays directly, so ids must be below nPointers.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * is used to track multiple touch events
 *
 */
public class MultiTouchTracker {
    
    /**
     * Slots are indexed by pointer id. A pointer with an id of nPointers or more has no slot.
     */
    private final Vector2D[] points;
    private final Vector2D[] anchors;
    private final int pointerCount;
    
    public MultiTouchTracker(int nPointers){
        pointerCount = nPointers;
        points = new Vector2D[nPointers];
        anchors = new Vector2D[nPointers];
    }
    
    /**
     * Gives v2 minus v1, the vector from v1 to v2, and throws if either pointer is inactive.
     */
    private static Vector2D relativeTo(Vector2D v1, Vector2D v2){
        if(v1 == null || v2 == null)
            throw new RuntimeException("can't do this on nulls");
        return Vector2D.subtract(v2, v1);
    }
    
    
    public int countActivePointers(){
        int count= 0;
        for(Vector2D v : points)
            if(v != null)
                count++;
        return count;
    }
    
    
    public Vector2D getMovement(int pointerId){
        if(isActive(pointerId)){
            // Right after a pointer lands it has no anchor, so prev is the position itself and the
            // movement is zero.
            Vector2D prev = anchors[pointerId] != null ? anchors[pointerId] : points[pointerId];
            return Vector2D.subtract(points[pointerId], prev);
        }else
            return new Vector2D();
    }
    
    
    public Vector2D getPairMovement(int pointerId0, int pointerId1){
        return relativeTo(points[pointerId0], points[pointerId1]);
    }
    
    public void onTouchEvent(MotionEvent event){
        
        switch(event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // The shifted value is the pointer index; the lifted pointer's id is the slot to
                // clear.
                int upId = event.getPointerId(event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT);
                if(upId < pointerCount)
                    points[upId] = anchors[upId] = null;
                break;
            default:
                for(int id = 0; id < pointerCount; id++){
                    final int ptr = event.findPointerIndex(id);
                    if(ptr != -1){
                        Vector2D newPos = new Vector2D(event.getX(ptr), event.getY(ptr));
                        if(points[id] == null)
                            points[id] = newPos;
                        else {
                            // On the first move after a pointer lands, the anchor is set to that
                            // new position. After that it is the last position.
                            if(anchors[id] != null)
                                anchors[id].set(points[id]);
                            else
                                anchors[id] = new Vector2D(newPos);
                            // A jump of 8 px or more in one event is dropped, but the anchor still
                            // takes the old position, so getMovement returns zero for it. From
                            // (0,0), a move to (5,5) gives 50 and is kept; (6,6) gives 72 and is
                            // not.
                            if(Vector2D.subtract(points[id], newPos).lengthSquared() < 64)
                                points[id].set(newPos);
                        }
                    }else
                        points[id] = anchors[id] = null;
                }
        }
    }
    
    public boolean isActive(int pointerId){
        return points[pointerId] != null;
    }
    
    public Vector2D getPosition(int pointerId){
        return points[pointerId] != null? points[pointerId] : new Vector2D();
    }
    
    public Vector2D getAnchoredPairMovement(int i, int j){
        // Anchored positions are used only when both pointers have one; otherwise the current
        // positions.
        return anchors[i] != null && anchors[j] != null ? relativeTo(anchors[i], anchors[j]) : 
                      relativeTo(points[i], points[j]);
    }
    
    public Vector2D getAnchor(int pointerId){
        return anchors[pointerId] != null? anchors[pointerId] : new Vector2D();
    }
}
