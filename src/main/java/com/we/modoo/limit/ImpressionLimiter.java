package com.we.modoo.limit;

import com.we.modoo.frequency.FrequencyController;

/**
 * The mixed loaders' name for the impression cap and pace of FrequencyController.
 */
public class ImpressionLimiter extends FrequencyController {
}
