/*
 * Turns SVG path data into an android.graphics.Path, parsing once and copying the cached result on
 * later fillPath calls. fillPath splits the text into command letters and argument runs, and hands
 * each run to applySegment with the last command seen. applySegment turns one run into one Path
 * call. currentPoint and subpathStart are shared between the two; relative commands and close use
 * them and must see the segments in order.
 */
package com.ixlefen

import android.graphics.Path
import java.util.StringTokenizer

class SvgPathParser(originValue: String) {
    /**
     * Commas become spaces so the single-space tokenizer in fillPath splits "10,20" and "10 20"
     * alike.
     */
    @JvmField
    val pathData = if (originValue.contains(",")) {
        originValue.replace(",", " ")
    } else {
        originValue
    }
    @JvmField
    var cachedPath: Path? = null
    private var currentPoint = PathPoint(0f, 0f, 0f)
    private var subpathStart = PathPoint(0f, 0f, 0f)

    fun fillPath(toPath: Path) {
        cachedPath?.let {
            toPath.set(it)
            return
        }
        val newPath = Path()
        // Parsing restarts from the origin, so an initial relative move is measured from (0,0).
        currentPoint = PathPoint(0f, 0f, 0f)
        subpathStart = currentPoint
        var pathPart: String
        val operator = " "
        // Returning the delimiters makes tokens alternate between letters and their arguments; for
        // example, "M10 20L30 40" yields "M", "10 20", "L", "30 40".
        val tokenizer = StringTokenizer(pathData,
                "MLHVCSQTAZmlhvcsqtaz", true)
        var operationType = ""

        while (tokenizer.hasMoreTokens()) {
            pathPart = tokenizer.nextToken()

            if (pathPart.isEmpty()) {
                continue
            }

            if (PathCommands.getCommands().contains(pathPart)) {
                // 如果类型为Z或者z,则直接闭合路径
                if ((pathPart == "Z") || (pathPart == "z")) {
                    // Z takes no numbers, so it is drawn as soon as it is seen; other letters wait
                    // for the argument run that follows.
                    applySegment(newPath, pathPart, StringTokenizer("", ""))
                }
                operationType = pathPart
            } else {
                val tokens = StringTokenizer(pathPart, operator)
                // An argument run draws one segment: only its first six numbers are read, so extra
                // pairs after an L draw nothing.
                applySegment(newPath, operationType, tokens)
            }
        }
        cachedPath = newPath
        toPath.set(newPath)
    }

    fun applySegment(path: Path, operationType: String, tokens: StringTokenizer) {
        var tempX = 0.0f
        var tempY = 0.0f
        var tempX1 = 0.0f
        var tempY1 = 0.0f
        var tempX2 = 0.0f
        var tempY2 = 0.0f
        var token: String

        var tokenIndex = 0
        // A number that fails to parse stops the reading, and it and all later values stay 0.
        try {
            while (tokens.hasMoreTokens()) {
                token = tokens.nextToken()

                if (token.isEmpty()) {
                    continue
                }

                if (tokenIndex == 0) {
                    tempX = token.toFloat()
                }

                if (tokenIndex == 1) {
                    tempY = token.toFloat()
                }

                if (tokenIndex == 2) {
                    tempX1 = token.toFloat()
                }

                if (tokenIndex == 3) {
                    tempY1 = token.toFloat()
                }

                if (tokenIndex == 4) {
                    tempX2 = token.toFloat()
                }

                if (tokenIndex == 5) {
                    tempY2 = token.toFloat()
                }

                tokenIndex++
            }
        } catch (ignored: Exception) {
        }

        // lastPoint is the position before this segment; relative commands add their numbers to
        // it.
        var lastPoint = currentPoint

        // move-to command
        if (operationType == "M") {
            path.moveTo(tempX, tempY)
            lastPoint = PathPoint(tempX, tempY, 0f)
            currentPoint = lastPoint
            subpathStart = lastPoint
        } else if (operationType == "m") {
            path.rMoveTo(tempX, tempY)
            // For example, from (10,20) the run "m5 5" moves to (15,25), which also becomes the
            // subpath start.
            lastPoint = PathPoint(lastPoint.x + tempX, lastPoint.y + tempY, 0f)
            currentPoint = lastPoint
            subpathStart = lastPoint
        }

        if (operationType == "L") {
            path.lineTo(tempX, tempY)
            currentPoint = PathPoint(tempX, tempY, 0f)
        } else if (operationType == "l") {
            path.rLineTo(tempX, tempY)
            currentPoint = PathPoint(lastPoint.x + tempX, lastPoint.y + tempY, 0f)
        }

        if (operationType == "C") {
            path.cubicTo(tempX, tempY, tempX1, tempY1, tempX2, tempY2)
            // A cubic ends at its third pair; the first two pairs are control points.
            currentPoint = PathPoint(tempX2, tempY2, 0f)
        } else if (operationType == "c") {
            path.rCubicTo(tempX, tempY, tempX1, tempY1, tempX2, tempY2)
            currentPoint = PathPoint(lastPoint.x + tempX2, lastPoint.y + tempY2, 0f)
        }

        if (operationType == "Q") {
            path.quadTo(tempX, tempY, tempX1, tempY1)
            // A quadratic ends at its second pair.
            currentPoint = PathPoint(tempX1, tempY1, 0f)
        } else if (operationType == "q") {
            path.rQuadTo(tempX, tempY, tempX1, tempY1)
            currentPoint = PathPoint(lastPoint.x + tempX1, lastPoint.y + tempY1, 0f)
        }

        // Line-to (horizontal)
        if (operationType == "H") {
            // H reads its single number as the new x and keeps the previous y.
            path.lineTo(tempX, lastPoint.y)
            currentPoint = PathPoint(tempX, lastPoint.y, 0f)
            return
        }

        // Line-to (horizontal)
        if (operationType == "h") {
            path.rLineTo(tempX, 0f)
            currentPoint = PathPoint(lastPoint.x + tempX, lastPoint.y, 0f)
            return
        }

        // Line-to (vertical)
        if (operationType == "V") {
            // V reads its single number into tempX but uses it as the new y.
            path.lineTo(lastPoint.x, tempX)
            currentPoint = PathPoint(lastPoint.x, tempX, 0f)
            return
        }

        // Line-to (vertical)
        if (operationType == "v") {
            path.rLineTo(0f, tempX)
            currentPoint = PathPoint(lastPoint.x, lastPoint.y + tempX, 0f)
            return
        }

        // Close path
        if (operationType == "Z") {
            path.close()
            // After closing, drawing continues from the start of the subpath, matching where
            // Path.close leaves the pen.
            currentPoint = subpathStart
        } else if (operationType == "z") {
            path.close()
            currentPoint = subpathStart
        }
    }
}
