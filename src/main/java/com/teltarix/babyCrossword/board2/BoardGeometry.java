package com.teltarix.babyCrossword.board2;

import android.app.Activity;
import android.graphics.Point;

import app.rateme.DisplayHelper;

/**
 * Maps between board pixels and grid cells. Cell size is chosen in millimetres and turned into
 * pixels separately for each axis.
 */
public class BoardGeometry {

	// Grilla

	public int columns, rows;
	public int gridX, gridY;
	private int gridRight, gridBottom;
	public int cellWidth, cellHeight;

	// "Safe" full grid: the grid bounds extended by half a cell on each side.
	public int cellLeft, cellRight, cellTop, cellBottom;

	public final float width, height;
	public final int initialCellWidth, initialCellHeight;
	public final int marginX, marginY;

	// Minimum and maximum visible tiles.
	public final int maxVisible, minVisible;

	public final int cellPadding;
	private final float minCell;
	private float maxCell;
	private float cellSize;
	private final Activity activity;
	private int maxColumnIndex;
	private int maxRowIndex;
	private final float availWidth;
	private final float availHeight;

	public BoardGeometry(Activity activity, int width, int height) {
		this.activity = activity;
		DisplayHelper dh = new DisplayHelper(activity);

		// Save board dimentions.
		this.height = height;
		this.width = width;

		// Preliminary fake cell size.
		cellSize = 14;

		availWidth = dh.pixelsToMmX((int) this.width);
		availHeight = dh.pixelsToMmY((int) this.height);

		// Shrink the starting 14 mm cell until at least 4 rows and 8 columns fit. For example, 40
		// mm of height gives floor(40/14) = 2 rows, so the cell becomes floor(40/4) = 10 mm.
		if (Math.floor(availHeight / cellSize) < 4)
			cellSize = (int) Math.floor(availHeight / 4);
		if (Math.floor(availWidth / cellSize) < 8)
			cellSize = (int) Math.floor(availWidth / 8);

		// Establezco ocupacion mas alta para las grillas.
		maxVisible = 8;
		minVisible = 4;
		marginX = (int) Math.floor(dh.pixelsToMmX((int) (this.width / 6f)));
		marginY = (int) Math.floor(dh.pixelsToMmY((int) (this.height / 6f)));

		minCell = 6;
		// Establezo tamaño maximo de celdilla.
		// Primero intento que la celdilla no sea mas ancha que 1/9 del tablero.
		maxCell = dh.pixelsToMmX((int) (this.width / 9.0f));

		// ... y luego que no sea mas alta que 1/5 del alto del tablero.
		if (maxCell > dh.pixelsToMmY((int) (this.height / 5f)))
			maxCell = dh.pixelsToMmY((int) (this.height / 5f));

		// Uh-oh -> la pantalla es muy chica
		if (maxCell < minCell)
			maxCell = minCell;

		// This must run before initialCellWidth and initialCellHeight are read, because it fills
		// cellWidth and cellHeight. Columns and rows are still 0 here, so the grid is centred with
		// no size.
		updateCellSize();
		initialCellWidth = cellWidth;
		initialCellHeight = cellHeight;

		cellPadding = initialCellWidth / 10;
	}

	private void updateCellSize() {
		DisplayHelper dh = new DisplayHelper(activity);
		cellWidth = dh.mmToPixelsX(cellSize);
		cellHeight = dh.mmToPixelsY(cellSize);
		// Highest whole cell index that fits. For example, 1000 px wide with 80 px cells gives
		// floor(12.5) - 1 = 11.
		maxColumnIndex = (int) Math.floor(width / cellWidth) - 1;
		maxRowIndex = (int) Math.floor(height / cellHeight) - 1;

		layoutGrid();
	}

	private void layoutGrid() {
		// Calculate grid bounds
		gridX = (int) (width - columns * cellWidth) / 2;
		gridY = (int) (height - rows * cellHeight) / 2;
		gridRight = gridX + columns * cellWidth;
		gridBottom = gridY + rows * cellHeight;

		// Half a cell of slack around the grid on every side.
		cellLeft = gridX - cellWidth / 2;
		cellTop = gridY - cellHeight / 2;
		cellRight = gridRight + cellWidth / 2;
		cellBottom = gridBottom + cellHeight / 2;
	}

	public int colToX(int column) {
		return gridX + cellWidth * column;
	}

	public int rowToY(int row) {
		return gridY + cellHeight * row;
	}

	public void setGridSize(int c, int r) {
		columns = c;
		rows = r;
		layoutGrid();
	}

	/**
	 * Returns null outside the grid. The edges count as inside.
	 */
	public Point pointAt(int x, int y) {
		// Fuera de la grilla
		if (x < gridX || x > gridRight)
			return null;
		if (y < gridY || y > gridBottom)
			return null;

		// Asumo tableros normales con celdillas del mismo tamaño
		int column = (x - gridX) / cellWidth;
		int row = (y - gridY) / cellHeight;
		if (column < 0)
			column = 0;
		if (column >= columns)
			column = columns - 1;
		if (row < 0)
			row = 0;
		if (row >= rows)
			row = rows - 1;
		return new Point(column, row);
	}

	/**
	 * The first argument divides the width and the second the height, each with one cell of room
	 * to spare. For example, 120 mm / (11 + 1) = 10 mm. The smaller side wins, capped at maxCell.
	 * minCell is not applied here.
	 */
	public void fitCellSize(int columns, int rows) {
		float cellw = availWidth / (columns + 1);
		float cellh = availHeight / (rows + 1);
		if (cellw > cellh) cellw = cellh;
		if (cellw > maxCell)
			cellSize = maxCell;
		else
			cellSize = cellw;
		updateCellSize();
	}

	// -------------------------------------------------------------------------------------------------
	public BoardGeometry copy() {
		// Rebuilt from the dimensions alone, so columns, rows and any fitted cell size start
		// fresh.
		return new BoardGeometry(activity, (int) width, (int) height);
	}
}
