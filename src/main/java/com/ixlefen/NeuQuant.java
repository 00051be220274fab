/*
 * Trains 256 neurons toward sampled colour triplets to build a palette, then offers the palette
 * and a nearest-colour lookup. process runs the steps in order. learn trains at 16x scale through
 * contest, alterSingle and alterNeighbours. unbiasNetwork restores byte scale and tags each
 * neuron's palette slot. buildIndex sorts by the second channel and fills netIndex. getColorMap
 * emits the palette, and findNearestIndex depends on the sort and netIndex.
 */
package com.ixlefen;

/**
 * Neural-network colour quantizer that builds a 256-colour palette from RGB pixel bytes.
 */
public class NeuQuant {
    /**
     * freq and bias let contest penalise neurons that win too often; radPower holds neighbour
     * weights by distance; netIndex maps a second-channel value to a start row in the sorted
     * network.
     */
    public int[] bias;
    public int[] freq;
    public int[] radPower;
    public int[] netIndex;
    public byte[] pixels;
    public int sampleLength;
    public int samplefac;
    /**
     * Each neuron is {c0, c1, c2, paletteSlot}; the channels stay at 16 times byte scale until
     * unbiasNetwork.
     */
    public int[][] network;
    public int alphaDec;

    public NeuQuant(byte[] input, int inputLen, int samplePixels) {
        this.netIndex = new int[256];
        this.bias = new int[256];
        this.freq = new int[256];
        this.radPower = new int[32];
        this.pixels = input;
        this.sampleLength = inputLen;
        this.samplefac = samplePixels;
        this.network = new int[256][];
        int i = 0;
        while (i < 256) {
            this.network[i] = new int[4];
            final int[] array = this.network[i];
            // Neurons start on the grey diagonal at 16 times their index: neuron 128 gets 2048 in
            // every channel.
            final int n = (i << 12) / 256;
            array[2] = n;
            array[1] = n;
            array[0] = n;
            this.freq[i] = 256;
            this.bias[i] = 0;
            ++i;
        }
    }

    public void alterNeighbours(int rad, int i, int b, int g, int r) {
        // Both bounds are exclusive and clamped to -1 and 256, so only indices 0..255 are touched.
        int low = i - rad;
        if (low < -1) {
            low = -1;
        }
        int high = i + rad;
        if (high > 256) {
            high = 256;
        }
        int p = i + 1;
        int m = i - 1;
        int j = 1;
        // Works outward one step per pass on both sides. The divisor 262144 equals the
        // distance-zero weight at alpha 1024 (1024 * 256), so at the start a neighbour at distance
        // 1 (weight 261120) moves about 99.6% of the way.
        while (p < high || m > low) {
            final int[] radPower = this.radPower;
            final int n = j++;
            final int a = radPower[n];
            if (p < high) {
                final int[][] network = this.network;
                final int n2 = p++;
                final int[] array = network[n2];
                try {
                    array[0] -= a * (array[0] - b) / 262144;
                    array[1] -= a * (array[1] - g) / 262144;
                    array[2] -= a * (array[2] - r) / 262144;
                } catch (Exception ex) {
                }
            }
            if (m > low) {
                final int[][] network2 = this.network;
                final int n3 = m--;
                final int[] array2 = network2[n3];
                try {
                    array2[0] -= a * (array2[0] - b) / 262144;
                    array2[1] -= a * (array2[1] - g) / 262144;
                    array2[2] -= a * (array2[2] - r) / 262144;
                } catch (Exception ex2) {
                }
            }
        }
    }

    public void alterSingle(int alpha, int i, int b, int g, int r) {
        final int[] array = this.network[i];
        // Moves the winner by alpha/1024 of the gap; at the starting alpha of 1024 it lands
        // exactly on the sample.
        array[0] -= alpha * (array[0] - b) / 1024;
        array[1] -= alpha * (array[1] - g) / 1024;
        array[2] -= alpha * (array[2] - r) / 1024;
    }

    public byte[] getColorMap() {
        final byte[] map = new byte[768];
        final int[] index = new int[256];
        for (int i = 0; i < 256; ++i) {
            // network[i][3] keeps the slot written by unbiasNetwork even after buildIndex moves
            // rows, so index maps each slot back to its current row.
            index[this.network[i][3]] = i;
        }
        int k = 0;
        for (int count = 0; count < 256; ++count) {
            final int j = index[count];
            map[k++] = (byte) this.network[j][0];
            map[k++] = (byte) this.network[j][1];
            map[k++] = (byte) this.network[j][2];
        }
        return map;
    }

    public int contest(int b, int g, int r) {
        // Tracks two winners. bestpos, by plain Manhattan distance, is rewarded. bestbiaspos, by
        // distance minus bias>>12, is returned for training.
        int bestd = Integer.MAX_VALUE;
        int bestbiasd = bestd;
        int bestpos = -1;
        int bestbiaspos = bestpos;
        for (int i = 0; i < 256; ++i) {
            final int[] n = this.network[i];
            int dist = Math.abs(n[0] - b);
            dist += Math.abs(n[1] - g);
            dist += Math.abs(n[2] - r);
            if (dist < bestd) {
                bestd = dist;
                bestpos = i;
            }
            final int biasdist = dist - (this.bias[i] >> 12);
            if (biasdist < bestbiasd) {
                bestbiasd = biasdist;
                bestbiaspos = i;
            }
            // freq decays by freq>>10, which is zero until freq reaches 1024, because the starting
            // value of 256 shifts to 0.
            final int betafreq = this.freq[i] >> 10;
            final int[] freq = this.freq;
            final int n2 = i;
            freq[n2] -= betafreq;
            final int[] bias = this.bias;
            final int n3 = i;
            bias[n3] += betafreq << 10;
        }
        final int[] freq2 = this.freq;
        final int n4 = bestpos;
        freq2[n4] += 64;
        final int[] bias2 = this.bias;
        final int n5 = bestpos;
        // The plain winner loses 65536 of bias, which adds 16 (65536>>12) to its biased distance,
        // so frequent winners give way to others.
        bias2[n5] -= 65536;
        return bestbiaspos;
    }

    public void buildIndex() {
        int previouscol = 0;
        int startpos = 0;
        // Selection sort on the second channel that swaps all four entries of the smallest
        // remaining neuron into row i.
        for (int i = 0; i < 256; ++i) {
            final int[] p = this.network[i];
            int best = i;
            int bestval = p[1];
            for (int j = i + 1; j < 256; ++j) {
                final int[] q = this.network[j];
                final int smallpos = q[1];
                if (smallpos < bestval) {
                    best = j;
                    bestval = smallpos;
                }
            }
            final int[] s = this.network[best];
            if (i != best) {
                int temp = s[0];
                s[0] = p[0];
                p[0] = temp;
                temp = s[1];
                s[1] = p[1];
                p[1] = temp;
                temp = s[2];
                s[2] = p[2];
                p[2] = temp;
                temp = s[3];
                s[3] = p[3];
                p[3] = temp;
            }
            // A run of equal values closes only when the value changes. netIndex for the old value
            // then gets the run's midpoint ((startpos + i) >> 1, since + binds tighter), and
            // skipped values point to i. Example: sorted values 0, 0, 5 give netIndex[0] = 1 and
            // netIndex[1..4] = 2 at i = 2.
            if (bestval == previouscol) {
                continue;
            }
            this.netIndex[previouscol] = startpos + i >> 1;
            for (int k = previouscol + 1; k < bestval; ++k) {
                this.netIndex[k] = i;
            }
            previouscol = bestval;
            startpos = i;
        }
        this.netIndex[previouscol] = startpos + 255 >> 1;
        for (int i = previouscol + 1; i < 256; ++i) {
            this.netIndex[i] = 255;
        }
    }

    public void learn() {
        // Inputs under 1509 bytes are sampled in full.
        if (this.sampleLength < 1509) {
            this.samplefac = 1;
        }
        // Higher sampling factors slow alpha's decay: samplefac 10 gives alphaDec 33.
        this.alphaDec = 30 + (this.samplefac - 1) / 3;
        final byte[] p = this.pixels;
        int pix = 0;
        final int lim = this.sampleLength;
        final int samplepixels = this.sampleLength / (3 * this.samplefac);
        // delta is about one hundredth of the triplets visited, so the learning rates shrink about
        // 100 times per run.
        int delta = samplepixels / 100;
        int alpha = 1024;
        int radius = 2048;
        // The radius is held at 64 times neuron distance: 2048 >> 6 = 32, which matches the 32
        // radPower entries.
        int rad = radius >> 6;
        for (int i = 0; i < rad; ++i) {
            this.radPower[i] = alpha * (((rad * rad - i * i) * 256) / (rad * rad));
        }
        // Every step is a multiple of 3 (1497 = 3 * 499, 1473 = 3 * 491, 1461 = 3 * 487, 1509 = 3
        // * 503), and the first whose second factor does not divide sampleLength is chosen.
        int step = (this.sampleLength < 1509) ? 3 : ((this.sampleLength % 499 != 0) ? 1497 : ((this.sampleLength % 491 != 0) ? 1473 : ((this.sampleLength % 487 != 0) ? 1461 : 1509)));
        int i = 0;
        while (i < samplepixels) {
            final int b = (p[pix + 0] & 255) << 4;
            final int g = (p[pix + 1] & 255) << 4;
            final int r = (p[pix + 2] & 255) << 4;
            final int j = this.contest(b, g, r);
            this.alterSingle(alpha, j, b, g, r);
            if (rad != 0) {
                this.alterNeighbours(rad, j, b, g, r);
            }
            pix += step;
            if (pix >= lim) {
                pix -= this.sampleLength;
            }
            ++i;
            // With fewer than 100 sample pixels delta is 0, so it becomes 1 and the rates decay
            // after every sample.
            if (delta == 0) {
                delta = 1;
            }
            if (i % delta == 0) {
                // Example: the first decay takes radius 2048 to 1980, which gives rad 30; once rad
                // drops to 1 or below, neighbour updates stop.
                alpha -= alpha / this.alphaDec;
                radius -= radius / 30;
                if ((rad = radius >> 6) <= 1) {
                    rad = 0;
                }
                for (int i2 = 0; i2 < rad; ++i2) {
                    this.radPower[i2] = alpha * (((rad * rad - i2 * i2) * 256) / (rad * rad));
                }
            }
        }
    }

    public int findNearestIndex(int b, int g, int r) {
        // For byte-range inputs the largest distance is 765, which is below 1000, so the first
        // neuron examined is always accepted and -1 is never returned.
        int bestd = 1000;
        int best = -1;
        int i = this.netIndex[g];
        int j = i - 1;
        // The search moves up and down from netIndex[g]; a direction stops once the second-channel
        // gap alone reaches bestd, since sorted neighbours farther out cannot be closer.
        while (i < 256 || j >= 0) {
            if (i < 256) {
                final int[] p = this.network[i];
                int dist = p[1] - g;
                if (dist >= bestd) {
                    i = 256;
                } else {
                    ++i;
                    if (dist < 0) {
                        dist = -dist;
                    }
                    int a = p[0] - b;
                    if (a < 0) {
                        a = -a;
                    }
                    dist += a;
                    if (dist < bestd) {
                        a = p[2] - r;
                        if (a < 0) {
                            a = -a;
                        }
                        dist += a;
                        if (dist < bestd) {
                            bestd = dist;
                            best = p[3];
                        }
                    }
                }
            }
            if (j >= 0) {
                final int[] p = this.network[j];
                int dist = g - p[1];
                if (dist >= bestd) {
                    j = -1;
                } else {
                    --j;
                    if (dist < 0) {
                        dist = -dist;
                    }
                    int a = p[0] - b;
                    if (a < 0) {
                        a = -a;
                    }
                    dist += a;
                    if (dist < bestd) {
                        a = p[2] - r;
                        if (a < 0) {
                            a = -a;
                        }
                        dist += a;
                        if (dist < bestd) {
                            bestd = dist;
                            best = p[3];
                        }
                    }
                }
            }
        }
        return best;
    }

    public byte[] process() {
        // buildIndex needs byte-scale values to index netIndex, and getColorMap needs the slots
        // that unbiasNetwork writes.
        this.learn();
        this.unbiasNetwork();
        this.buildIndex();
        return this.getColorMap();
    }

    public void unbiasNetwork() {
        for (int i = 0; i < 256; ++i) {
            final int[] array = this.network[i];
            final int n = 0;
            array[n] >>= 4;
            final int[] array2 = this.network[i];
            final int n2 = 1;
            array2[n2] >>= 4;
            final int[] array3 = this.network[i];
            final int n3 = 2;
            array3[n3] >>= 4;
            // Records the neuron's row before sorting as its palette slot.
            this.network[i][3] = i;
        }
    }
}
