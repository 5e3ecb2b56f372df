/*
 * Delivers a still bitmap as one YUV_420_888 frame to the first bound ImageAnalysis that has an
 * analyzer, on that analyzer's executor; unlike a camera, frames come only from show.
 */
package com.talvofen.camerastub;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * Stands in for the phone's camera under Robolectric, which has none: CameraX binds its use cases
 * without opening a device (ShadowCameraProvider), and a run puts a picture in front of the lens
 * with show(bitmap), which reaches the bound ImageAnalysis's analyzer (ShadowImageAnalysis) as one
 * YUV_420_888 frame, as the camera would deliver it.
 */
public final class StandInCamera {
    static UseCase[] bound = new UseCase[0];

    private StandInCamera() {
    }

    /** Shows the bitmap to the camera; false when no analysis is bound with an analyzer. */
    public static boolean show(Bitmap picture) {
        for (UseCase useCase : bound) {
            if (useCase instanceof ImageAnalysis) {
                ShadowImageAnalysis analysis = org.robolectric.shadow.api.Shadow.extract(useCase);
                Executor executor = analysis.executor;
                ImageAnalysis.Analyzer analyzer = analysis.analyzer;
                if (analyzer != null) {
                    executor.execute(() -> analyzer.analyze(new Frame(picture)));
                    return true;
                }
            }
        }
        return false;
    }

    static final class Frame implements ImageProxy, ImageInfo {
        private final int width;
        private final int height;
        private final byte[][] planes;
        private Rect crop;

        Frame(Bitmap picture) {
            // Odd sizes lose their last column or row, so a 641x481 bitmap gives a 640x480 frame.
            width = picture.getWidth() & ~1;
            height = picture.getHeight() & ~1;
            crop = new Rect(0, 0, width, height);
            byte[] y = new byte[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int c = picture.getPixel(col, row);
                    y[row * width + col] = (byte) ((299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000);
                }
            }
            byte[] chroma = new byte[width * height / 4];
            // Both chroma planes hold 128 throughout, so the frame carries only brightness and the
            // picture's colour is dropped.
            Arrays.fill(chroma, (byte) 128);
            planes = new byte[][]{y, chroma, chroma.clone()};
        }

        private int rowStride(int plane) {
            return plane == 0 ? width : width / 2;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public Rect getCropRect() {
            return crop;
        }

        @Override
        public void setCropRect(Rect rect) {
            crop = rect;
        }

        /**
         * Does nothing, while in CameraX closing a frame releases it and lets the analyzer receive
         * the next one.
         */
        @Override
        public void close() {
        }

        @Override
        public PlaneProxy[] getPlanes() {
            PlaneProxy[] proxies = new PlaneProxy[3];
            for (int i = 0; i < 3; i++) {
                int plane = i;
                proxies[i] = new PlaneProxy() {
                    public int getRowStride() {
                        return rowStride(plane);
                    }

                    public int getPixelStride() {
                        return 1;
                    }

                    public ByteBuffer getBuffer() {
                        return ByteBuffer.wrap(planes[plane]);
                    }
                };
            }
            return proxies;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public Image getImage() {
            return new Image() {
                public int getFormat() {
                    return ImageFormat.YUV_420_888;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public long getTimestamp() {
                    return 0;
                }

                public int getTransform() {
                    return 0;
                }

                public int getScalingMode() {
                    return 0;
                }

                public Plane[] getPlanes() {
                    Plane[] result = new Plane[3];
                    for (int i = 0; i < 3; i++) {
                        int plane = i;
                        result[i] = new Plane() {
                            public int getRowStride() {
                                return rowStride(plane);
                            }

                            public int getPixelStride() {
                                return 1;
                            }

                            public ByteBuffer getBuffer() {
                                return ByteBuffer.wrap(planes[plane]);
                            }
                        };
                    }
                    return result;
                }

                public void close() {
                }
            };
        }

        @Override
        public TagBundle getTagBundle() {
            return TagBundle.emptyBundle();
        }

        /**
         * This is always 0, as is the rotation below, where a camera frame reports its capture
         * time and rotation.
         */
        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public void populateExifData(ExifData.Builder exif) {
        }
    }
}
