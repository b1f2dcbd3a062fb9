// Stands in for Minecraft's PoseStack: a stack of 2D translations and scales.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class PoseStack {
	public record Pose(float x, float y, float scaleX, float scaleY) {
	}

	private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose(0, 0, 1, 1)));

	public void m_85836_() {
		poses.push(poses.peek());
	}

	public void m_85849_() {
		poses.pop();
	}

	/**
	 * This stub drops z and keeps a 2D offset and scale, while Minecraft's PoseStack transforms in
	 * 3D.
	 */
	public void m_252880_(float x, float y, float z) {
		Pose pose = poses.pop();
		poses.push(new Pose(pose.x + pose.scaleX * x, pose.y + pose.scaleY * y, pose.scaleX, pose.scaleY));
	}

	public void m_85841_(float x, float y, float z) {
		Pose pose = poses.pop();
		poses.push(new Pose(pose.x, pose.y, pose.scaleX * x, pose.scaleY * y));
	}

	public Pose last() {
		return poses.peek();
	}
}
