/*
 * Shifts two model parts by a configured amount after method_17087 runs, and takes the shift back
 * out when the next call begins. The TAIL injection adds armOffsetValue to field_3656 of
 * field_27433 and field_3401 and sets a flag. The HEAD injection subtracts the value only while
 * that flag and field_3480 are both set, so the parts carry at most one offset at a time.
 */
package org.dalvenor.bedrockplayermodel.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;

import org.dalvenor.bedrockplayermodel.BedrockPlayerModel;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_591.class)
public abstract class PlayerEntityModelMixin<T extends class_1309> extends class_572<T> {

    /**
     * Shadowed flag; both injections change the parts only while it is true.
     */
    @Shadow private boolean field_3480;

    public PlayerEntityModelMixin(class_630 root) {
        super(root);
    }

    @Unique
    private boolean bedrockPlayerModel$offsetApplied = false;

    @Inject(
            method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V",
            at = @At("HEAD")
    )
    private void resetOffset(T livingEntity,
                             float limbAngle,
                             float limbDistance,
                             float animationProgress,
                             float headYaw,
                             float headPitch,
                             CallbackInfo ci) {
        // Undoing here lets the method start from unshifted values; without it, the previous
        // call's offset would still be on the parts.
        if (bedrockPlayerModel$offsetApplied && field_3480) {
            this.field_27433.field_3656 -= BedrockPlayerModel.config().armOffsetValue;
            this.field_3401.field_3656 -= BedrockPlayerModel.config().armOffsetValue;
            bedrockPlayerModel$offsetApplied = false;
        }
    }


    @Inject(
            method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V",
            at = @At("TAIL")
    )
    private void applySlimArmOffset(T livingEntity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        // Only class_1657 instances get the offset; for any other entity the flag stays false.
        if (livingEntity instanceof class_1657 playerEntity) {
            if (!BedrockPlayerModel.config().enableSlimArmsOffset) return;

            // If reading the name throws for any reason, the offset is skipped rather than
            // applied.
            try {
                String playerName = playerEntity.method_7334().name();
                if (BedrockPlayerModel.config().excludedPlayers.contains(playerName)) {
                    return;
                }
            } catch (Exception ignored) {
                return;
            }

            class_310 client = class_310.method_1551();
            // The client's own field_1724 is skipped while method_31044().method_31034() returns
            // true.
            if (livingEntity == client.field_1724 && client.field_1690.method_31044().method_31034()) {
                return;
            }
            if (field_3480) {
                // With an offset of 0.5 and field_3656 at 2.0, this gives 2.5, and the next call's
                // head brings it back to 2.0.
                float offset = BedrockPlayerModel.config().armOffsetValue;
                this.field_27433.field_3656 += offset;
                this.field_3401.field_3656 += offset;
                bedrockPlayerModel$offsetApplied = true;
            }
        }
    }
}
