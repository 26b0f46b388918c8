/*
 * surfaceCreated starts a thread running run(), surfaceChanged builds PACKET_COUNT packets sized
 * to the surface, and surfaceDestroyed stops and joins that thread. Each frame, drawFrame moves
 * every packet by its speed and draws it as a rounded rectangle with a circle seal. The packets
 * list is shared by the UI and drawing threads, so both lock it.
 */
package com.android.taoboke.bezier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Red packets falling over a transparent surface. A drawing thread runs while the surface exists,
 * that is while the view is shown; each packet that leaves the bottom starts again above the top.
 */
public class RedPacketsSurfaceVew extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private static final int PACKET_COUNT = 12;
    private static final long FRAME_TIME = 16;

    private final Paint packetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RedPacket> packets = new ArrayList<>();
    private final Random random = new Random();
    private final RectF rect = new RectF();
    private Thread drawThread;
    /**
     * Volatile because the UI thread clears it in surfaceDestroyed while the drawing thread reads
     * it on each loop.
     */
    private volatile boolean drawing = false;

    public RedPacketsSurfaceVew(Context context) {
        this(context, null);
    }

    public RedPacketsSurfaceVew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Puts the surface above the window, and with the translucent format and the CLEAR fill in
        // drawFrame, whatever lies behind shows through.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
        packetPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        sealPaint.setColor(Color.rgb(0xFF, 0xD5, 0x4F));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawing = true;
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Locked because the drawing thread may be iterating the list in drawFrame at the same
        // time.
        synchronized (packets) {
            packets.clear();
            for (int i = 0; i < PACKET_COUNT; i++) {
                RedPacket packet = new RedPacket();
                reset(packet, width, height);
                // Spread over the whole height at first, so they don't all enter together.
                packet.y = random.nextFloat() * height - packet.height;
                packets.add(packet);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        drawing = false;
        if (drawThread != null) {
            try {
                // Waits until run() has returned, so no frame is drawn after the surface is gone.
                drawThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            drawThread = null;
        }
    }

    @Override
    public void run() {
        while (drawing) {
            long start = System.currentTimeMillis();
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {
                try {
                    drawFrame(canvas);
                } finally {
                    getHolder().unlockCanvasAndPost(canvas);
                }
            }
            // Sleeps for what is left of the 16 ms slot: a 5 ms frame sleeps 11 ms, and a frame
            // over 16 ms skips the sleep.
            long rest = FRAME_TIME - (System.currentTimeMillis() - start);
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void drawFrame(Canvas canvas) {
        // Wipes the previous frame to transparent; without it the packets would leave trails.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        synchronized (packets) {
            for (RedPacket packet : packets) {
                packet.y += packet.speed;
                // Only once the top edge passes the bottom, so a packet is fully off screen before
                // it jumps back above the top.
                if (packet.y > height) {
                    reset(packet, width, height);
                }
                rect.set(packet.x, packet.y, packet.x + packet.width, packet.y + packet.height);
                float corner = packet.width / 8;
                canvas.drawRoundRect(rect, corner, corner, packetPaint);
                canvas.drawCircle(packet.x + packet.width / 2, packet.y + packet.height / 3,
                        packet.width / 5, sealPaint);
            }
        }
    }

    /**
     * Puts the packet just above the top at a random place, with a random size and speed.
     */
    private void reset(RedPacket packet, int width, int height) {
        // Width runs from 1/12 to 2/12 of the surface width: on 1080 px that is 90 to 180 px, and
        // the height is 1.3 times the width.
        packet.width = width / 12f + random.nextFloat() * width / 12f;
        packet.height = packet.width * 1.3f;
        // Math.max keeps the range at least 1, so x stays non-negative even when a packet is wider
        // than the surface.
        packet.x = random.nextFloat() * Math.max(1, width - packet.width);
        packet.y = -packet.height;
        // Speed is 1/200 to 2/200 of the height per frame: on 1920 px that is 9.6 to 19.2 px, so a
        // fall takes roughly 100 to 200 frames.
        packet.speed = height / 200f + random.nextFloat() * height / 200f;
    }

    private static class RedPacket {
        float x;
        float y;
        float width;
        float height;
        float speed;
    }
}
