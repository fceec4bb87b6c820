// Stand-in for the Moku task wall SDK's exception.
package com.fendasz.moku.planet.exception

class MokuException(message: String) : Exception(message)
