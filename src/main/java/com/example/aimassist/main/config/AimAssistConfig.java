/*
 * Builds a client config spec with two range-checked doubles (smoothing fraction 0.01–1.0, default
 * 0.20; lock distance 1–512 blocks, default 128) and four strings: the entity type filter and
 * three player-facing messages. The static block defines every value before build(), so SPEC
 * contains all of them.
 */
package com.example.aimassist.main.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class AimAssistConfig {
        public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
        public static final ModConfigSpec.DoubleValue SMOOTHING_SPEED;
        public static final ModConfigSpec.DoubleValue MAX_LOCK_DISTANCE;
        public static final ModConfigSpec.ConfigValue<String> ENTITY_TYPE_FILTERS;
        public static final ModConfigSpec.ConfigValue<String> LOCK_MESSAGE;
        public static final ModConfigSpec.ConfigValue<String> UNLOCK_MESSAGE;
        public static final ModConfigSpec.ConfigValue<String> NO_ENTITY_MESSAGE;
        public static final ModConfigSpec SPEC;

        static {
            // This is the fraction of the remaining angle closed each tick: at 0.20, after 10
            // ticks 1 − 0.8^10 ≈ 89% of a turn is done.
            SMOOTHING_SPEED = BUILDER.comment("平滑过渡速度 (0.0 - 1.0, 值越大越快)")
                    .defineInRange("smoothing_speed", 0.20, 0.01, 1.0);

            MAX_LOCK_DISTANCE = BUILDER.comment("最大锁定距离 (方块)")
                    .defineInRange("max_lock_distance", 128.0, 1.0, 512.0);

            ENTITY_TYPE_FILTERS = BUILDER.comment("允许锁定的实体类型 (逗号分隔, 留空表示允许所有实体)")
                    .define("entity_type_filters", "");
            
            LOCK_MESSAGE = BUILDER.comment("锁定实体时的消息")
                    .define("lock_message", "已锁定实体: %s");
            
            UNLOCK_MESSAGE = BUILDER.comment("取消锁定时的消息")
                    .define("unlock_message", "取消实体锁定");
            
            NO_ENTITY_MESSAGE = BUILDER.comment("未找到可锁定实体时的消息")
                    .define("no_entity_message", "未找到可锁定的实体");

            SPEC = BUILDER.build();
        }
    }
