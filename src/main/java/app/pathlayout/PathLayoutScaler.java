/*
 * Builds android Paths for drawing polygon outlines from lists of PointD, one Path per input
 * polygon in input order. The size field fixes the square's edge at 500 and the constructor sets
 * only padding; buildPaths makes separate passes for the minimums, the shifted copies, the
 * maximums and the output.
 */
package app.pathlayout;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PathLayoutScaler {
    public int size = 500;
    public int padding = 25;

    public PathLayoutScaler(int i) {
        this.padding = i;
    }

    // Moves the polygons to the origin, scales them to fit a size x size square
    // inside the padding, centers them and flips the y axis.
    public final ArrayList<Path> buildPaths(List list) {
        Iterator it = list.iterator();
        // NaN means no point seen yet. The first point sets each minimum, and later points can only
        // lower it.
        double d = Double.NaN;
        double d2 = Double.NaN;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            for (PointD pointD : (List<PointD>) it.next()) {
                if (Double.isNaN(d)) {
                    d = pointD.x;
                } else {
                    d = Math.min(d, pointD.x);
                }
                if (Double.isNaN(d2)) {
                    d2 = pointD.y;
                } else {
                    d2 = Math.min(d2, pointD.y);
                }
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (List list2 : (List<List>) list) {
            ArrayList arrayList3 = new ArrayList();
            for (Iterator it2 = list2.iterator(); it2.hasNext(); it2 = it2) {
                PointD pointD2 = (PointD) it2.next();
                arrayList3.add(new PointD(pointD2.x - d, pointD2.y - d2));
            }
            arrayList2.add(arrayList3);
        }
        Iterator it3 = arrayList2.iterator();
        // After the shift every coordinate is zero or more, so -1 can only mean that no point has
        // been seen yet.
        double d3 = -1.0d;
        double d4 = -1.0d;
        while (it3.hasNext()) {
            Iterator it4 = ((List) it3.next()).iterator();
            while (it4.hasNext()) {
                PointD pointD3 = (PointD) it4.next();
                if (d4 == -1.0d) {
                    d4 = pointD3.x;
                } else {
                    d4 = Math.max(d4, pointD3.x);
                }
                if (d3 == -1.0d) {
                    d3 = pointD3.y;
                } else {
                    d3 = Math.max(d3, pointD3.y);
                }
            }
        }
        // One factor for both axes keeps the proportions, and the tighter axis wins: with size 500
        // and padding 25 the usable span is 450, so extents of 90 by 45 give min(5, 10) = 5.
        double min = Math.min((this.size - (this.padding * 2)) / d4, (this.size - (this.padding * 2)) / d3);
        double d5 = this.size;
        // With those numbers d6 = (500 - 450) / 2 = 25 and d7 = (500 - 225) / 2 = 137.5.
        double d6 = (d5 - (d4 * min)) / 2.0d;
        double d7 = (d5 - (d3 * min)) / 2.0d;
        ArrayList arrayList4 = new ArrayList();
        Iterator it5 = arrayList2.iterator();
        while (it5.hasNext()) {
            List list3 = (List) it5.next();
            Path path = new Path();
            for (int i = 0; i < list3.size(); i++) {
                PointD pointD4 = (PointD) list3.get(i);
                float f = (float) ((pointD4.x * min) + d6);
                // Android's y grows downward, so y is taken from size - d7: shifted (0, 0) lands
                // at (25, 362.5) and (90, 45) at (475, 137.5).
                float f2 = (float) ((this.size - d7) - (pointD4.y * min));
                // The first vertex starts the contour and the last closes it; a one-vertex polygon
                // gets only a moveTo.
                if (i == 0) {
                    path.moveTo(f, f2);
                } else if (i == list3.size() - 1) {
                    path.lineTo(f, f2);
                    path.close();
                } else {
                    path.lineTo(f, f2);
                }
            }
            arrayList4.add(path);
        }
        return arrayList4;
    }
}
