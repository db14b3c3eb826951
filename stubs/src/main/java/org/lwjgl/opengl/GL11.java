// Host stand-in for LWJGL's GL11, not the real library.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for LWJGL's GL11: keeps the modelview matrix and its stack, multiplied as OpenGL does, so that a draw can
 * be located. Nothing is drawn.
 */
public final class GL11
{
	/** Column-major, as OpenGL keeps it. */
	private static double[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
	private static final Deque<double[]> stack = new ArrayDeque<double[]>();

	public static void glLoadIdentity()
	{
		matrix = new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
	}

	public static void glPushMatrix()
	{
		// No depth limit here; OpenGL flags a stack overflow past its limit.
		stack.push(matrix.clone());
	}

	public static void glPopMatrix()
	{
		// An empty stack throws here; OpenGL only flags a stack underflow error.
		matrix = stack.pop();
	}

	public static void glTranslatef(float x, float y, float z)
	{
		glTranslated(x, y, z);
	}

	public static void glTranslated(double x, double y, double z)
	{
		multiply(new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1});
	}

	public static void glScalef(float x, float y, float z)
	{
		glScaled(x, y, z);
	}

	public static void glScaled(double x, double y, double z)
	{
		multiply(new double[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
	}

	public static void glRotatef(float angle, float ax, float ay, float az)
	{
		double length = Math.sqrt(ax * ax + ay * ay + az * az);
		double x = ax / length, y = ay / length, z = az / length;
		double c = Math.cos(Math.toRadians(angle)), s = Math.sin(Math.toRadians(angle)), t = 1 - c;
		multiply(new double[] {x * x * t + c, y * x * t + z * s, x * z * t - y * s, 0,
			x * y * t - z * s, y * y * t + c, y * z * t + x * s, 0,
			x * z * t + y * s, y * z * t - x * s, z * z * t + c, 0,
			0, 0, 0, 1});
	}

	private static void multiply(double[] by)
	{
		double[] result = new double[16];
		for (int column = 0; column < 4; column++)
			for (int row = 0; row < 4; row++)
				for (int k = 0; k < 4; k++)
					result[column * 4 + row] += matrix[k * 4 + row] * by[column * 4 + k];
		matrix = result;
	}

	/** Where the current matrix puts a point. */
	public static double[] transform(double x, double y, double z)
	{
		double[] point = new double[3];
		for (int row = 0; row < 3; row++)
			point[row] = matrix[row] * x + matrix[4 + row] * y + matrix[8 + row] * z + matrix[12 + row];
		return point;
	}

	/** How much the current matrix scales a length along X. */
	public static double scale()
	{
		return Math.sqrt(matrix[0] * matrix[0] + matrix[1] * matrix[1] + matrix[2] * matrix[2]);
	}

	/** How many matrices are pushed. */
	public static int depth()
	{
		return stack.size();
	}
}
