package unnamed;

/**
 * This object represents QR Code.
 */
public final class QRCode {
  private boolean valid;
  
  private int maskPattern;
  
  private com.google.zxing.qrcode.encoder.ByteMatrix matrix;
  
  private int numTotalBytes;
  
  private int numDataBytes;
  
  /**
   * Check if the QR Code is valid.
   *
   * @return true if valid.
   */
  public boolean isValid() {
    return valid;
  }
  
  /**
   * @return the mask pattern
   */
  public int getMaskPattern() {
    return maskPattern;
  }
  
  /**
   * @return the number of total bytes
   */
  public int getNumTotalBytes() {
    return numTotalBytes;
  }
  
  /**
   * Set "true" if the object represents valid QR Code.
   *
   * @param value
   */
  public void setValid(boolean value) {
    valid = value;
  }
  
  /**
   * Set mask pattern value.
   *
   * @param value
   */
  public void setMaskPattern(int value) {
    maskPattern = value;
  }
  
  /**
   * Set new matrix to the object.
   *
   * @param matrix
   */
  public void setMatrix(com.google.zxing.qrcode.encoder.ByteMatrix matrix) {
    this.matrix = matrix;
  }

  /**
   * @return the matrix
   */
  public com.google.zxing.qrcode.encoder.ByteMatrix getMatrix() {
    return matrix;
  }
  
  /**
   * Set the number of total bytes
   *
   * @param value
   */
  public void setNumTotalBytes(int value) {
    numTotalBytes = value;
  }
  
  /**
   * @return the number of data bytes
   */
  public int getNumDataBytes() {
    return numDataBytes;
  }
  
  /**
   * Set the number of data bytes
   *
   * @param value
   */
  public void setNumDataBytes(int value) {
    numDataBytes = value;
  }
}
