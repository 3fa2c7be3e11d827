package com.renvitec.clockthevault.clockapp.locker;

import androidx.core.content.FileProvider;

/**
 * Simple extension of {@link FileProvider}.
 */
public class GenericFileProvider extends FileProvider {
}
